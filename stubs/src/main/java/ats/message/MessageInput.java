/* Stand-in for the ATS message input: carries the Ats of the component that runs a message. */
package ats.message;

import ats.Ats;

public final class MessageInput {
    private final Ats ats;

    private MessageInput(Ats ats) {
        this.ats = ats;
    }

    public Ats getAts() {
        return ats;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Ats ats;

        public Builder ats(Ats value) {
            this.ats = value;
            return this;
        }

        public MessageInput build() {
            return new MessageInput(ats);
        }
    }
}
