/*
 * Mutable record of one committed operation, holding its sequence, transaction, network element,
 * path, device, operation and payload fields, with Lombok getters and setters.
 */
package com.huawei.controller.commit.history.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CommitOperationItem {
    private int sequence;
    private String transId;
    private int transSeq;
    private String service;
    private String neId;
    private String path;
    private String device;
    private String operation;
    private String data;
    private String doc;
}
