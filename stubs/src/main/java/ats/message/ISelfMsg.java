/* Stand-in for the ATS message run on the sender's own actor (see ats.Reflect). */
package ats.message;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public interface ISelfMsg {
    void run(MessageInput input, Object arg) throws BaseException;
}
