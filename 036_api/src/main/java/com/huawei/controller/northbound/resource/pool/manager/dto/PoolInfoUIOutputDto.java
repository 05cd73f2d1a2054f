package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Output of get-pool-info-ui: one row per pool segment of the page, and the number of pools.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class PoolInfoUIOutputDto {
    @JsonProperty("pool-info")
    @XmlElement(name = "pool-info")
    private List<PoolInfoDto> poolInfo;

    /**
     * total-num counts pools, not segments, so it usually differs from the size of pool-info,
     * which has one row per segment.
     */
    @JsonProperty("total-num")
    @XmlElement(name = "total-num")
    private Long totalNum;
}
