/*
 * Stand-in for the yang broker transform's TransformerException.
 */
package com.huawei.nce.apaas.yangbroker.transform.ex;

public class TransformerException extends Exception {
    private static final long serialVersionUID = 1L;

    public TransformerException(String message) {
        super(message);
    }
}
