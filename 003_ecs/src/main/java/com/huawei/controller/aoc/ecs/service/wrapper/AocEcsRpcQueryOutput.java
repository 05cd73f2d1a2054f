/*
 * Collects the response of an ECS query RPC in one shared QueryOutputBuilder. init copies the
 * identifying fields from the QueryInput and resets the return code to "0" and the message to
 * "SUCCESS". Callers then add per-command sub-results and query data, may overwrite the overall
 * code with setErrorInfo, and finally build. Calling init again through getBaseQueryOutput resets
 * the code and message but keeps the entries already added.
 */
package com.huawei.controller.aoc.ecs.service.wrapper;

import com.huawei.controller.aoc.ecs.service.api.AocEcsQueryResult;
import com.huawei.controller.aoc.ecs.service.api.AocEcsWrapper;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.SingleQuery;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.aoc.ecs.output.Suboutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.aoc.ecs.output.SuboutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.data.list.QueryDataListBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.data.list.query.data.list.QueryDatas;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.data.list.query.data.list.QueryDatasBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsRpcQueryOutput implements AocEcsWrapper {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsRpcQueryOutput.class);

    /**
     * Starts with empty suboutput and query-data lists, so the add methods can append through the
     * builder's getters without creating the lists first.
     */
    QueryOutputBuilder queryOutputBuilder = new QueryOutputBuilder()
            .setSuboutput(new ArrayList<Suboutput>())
            .setQueryDataList((new QueryDataListBuilder())
                    .setQueryDatas(new ArrayList<QueryDatas>()).build());

    public AocEcsRpcQueryOutput(QueryInput input) {
        init(input);
    }

    @Override
    public QueryOutput getBaseQueryOutput(QueryInput input) {
        // Re-copies the identifiers from the given input and restores the default code and message
        // before building, which discards any earlier setErrorInfo.
        init(input);
        return getQueryOutputBuilder().build();
    }

    public void setDefaultRetCodeAndMsg(){
        queryOutputBuilder.setReturnCode(getDefaultReturnCode());
        queryOutputBuilder.setReturnMessage(getDefaultReturnMessage());
    }


    @Override
    public String getDefaultReturnCode() {
        return "0";
    }

    @Override
    public String getDefaultReturnMessage() {
        return "SUCCESS";
    }

    /**
     * Sets only the six identifying fields and the default code and message. The suboutput and
     * query-data lists are left untouched.
     */
    private void init(QueryInput input){
        queryOutputBuilder.setGid(input.getGid());
        queryOutputBuilder.setServiceid(input.getServiceid());
        queryOutputBuilder.setMessageid(input.getMessageid());
        queryOutputBuilder.setModuleClassName(input.getModuleClassName());
        queryOutputBuilder.setXattribute(input.getXattribute());
        queryOutputBuilder.setNodeId(input.getNodeId());
        setDefaultRetCodeAndMsg();
    }

    public void setErrorInfo(String code,String msg){
        queryOutputBuilder.setReturnCode(code);
        queryOutputBuilder.setReturnMessage(msg);
    }

    /**
     * Records one command's result under the request's cmdid. The list is recreated when it is
     * null, for example after setQueryOutputBuilder installed a builder without one.
     */
    public void addSubOutput(SingleQuery singleQuery,String errCode,String errMsg){
        SuboutputBuilder suboutputBuilder = new SuboutputBuilder();
        suboutputBuilder.setCmdid(singleQuery.getCmdid());
        suboutputBuilder.setSubCode(errCode);
        suboutputBuilder.setSubMessage(errMsg);
        if(null==queryOutputBuilder.getSuboutput()) {
            LOGGER.info("getSuboutput is null");
            queryOutputBuilder.setSuboutput(new ArrayList<Suboutput>());
        }
        List<Suboutput> suboutput = queryOutputBuilder.getSuboutput();
        suboutput.add(suboutputBuilder.build());
    }

    /**
     * Adds one query-data entry with cmdid, xpath and ypath taken from the request. When
     * queryResult is null the entry is still added, but without xmldata.
     */
    public void addSingleQueryData(SingleQuery singleQuery,AocEcsQueryResult queryResult){
        QueryDatasBuilder queryDatasBuilder = new QueryDatasBuilder();
        queryDatasBuilder.setCmdid(singleQuery.getCmdid());
        queryDatasBuilder.setXpath(singleQuery.getXpath());
        if(null!=queryResult) {
            queryDatasBuilder.setXmldata(queryResult.getQueryResult());
        }
        queryDatasBuilder.setYpath(singleQuery.getYpath());
        if(null==queryOutputBuilder.getQueryDataList()){
            queryOutputBuilder.setQueryDataList((new QueryDataListBuilder())
                    .setQueryDatas(new ArrayList<QueryDatas>()).build());
        }
        List<QueryDatas> queryDatasList = queryOutputBuilder.getQueryDataList().getQueryDatas();
        queryDatasList.add(queryDatasBuilder.build());
    }

    public QueryOutputBuilder getQueryOutputBuilder() {
        return queryOutputBuilder;
    }

    /**
     * Replacing the builder drops every identifier and entry held by the previous one.
     */
    public void setQueryOutputBuilder(QueryOutputBuilder queryOutputBuilder) {
        this.queryOutputBuilder = queryOutputBuilder;
    }

    /**
     * Leaves the identifiers, code and message unset until getBaseQueryOutput or the setters fill
     * them.
     */
    public AocEcsRpcQueryOutput() {
    }

    /**
     * Builds from the current state without calling init, so an earlier setErrorInfo survives.
     */
    @Override
    public QueryOutput buildQueryOutput() {
        return getQueryOutputBuilder().build();
    }
}
