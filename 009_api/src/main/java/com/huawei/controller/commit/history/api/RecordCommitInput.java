/*
 * Parameter bundle for recording a commit, assembled with the Lombok builder; it has getters and
 * toString but no setters.
 */
package com.huawei.controller.commit.history.api;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * Input For RecordCommit
 *
 */
@Getter
@Builder
@ToString
public class RecordCommitInput {
    private String gid;
    private String userTransId;
    private String comment;
    private String userId;
    private String userName;
    private String tenantId;
}
