/*
 * Tracks the replies to a batch of requests that are sent under one request key, one node per
 * sequence string, until every node holds a result. Callers register sequences with
 * addRequestNode, mark the batch complete with setAllSend(true), and report each reply through
 * removeRequestNode, which returns true once all nodes are finished. The reply path holds a
 * private lock and blocks until the all-sent flag is set. getOutputs then gives the collected
 * entries in registration order for the Transform to turn into one outcome.
 */
package com.huawei.enterprise.component.manager.api.service.entity;

import ats.sop.view.ITokenJudge;

import com.huawei.enterprise.component.manager.api.service.Transform;
import com.huawei.enterprise.component.manager.api.service.TransformEntry;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestContext<E extends ITokenJudge<E>>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(RequestContext.class);

    /**
     * Polling interval in milliseconds used by waitForDoAfter.
     */
    private static final long DO_AFTER_WAIT_TIME = 10;
    
    private final Object lock = new Object();

    private final Transform<E> transform;

    private final List<RequestNode> requestQueue;

    /**
     * Set through setAllSend; waitForDoAfter spins until it becomes true.
     */
    private boolean isAllSend = false;

    public RequestContext(Transform<E> transform)
    {

        this.transform = transform;
        this.requestQueue = new ArrayList<RequestContext<E>.RequestNode>();
    }

    public void setAllSend(boolean isRequestAllSend)
    {
        this.isAllSend = isRequestAllSend;
    }

    /**
     * Nodes are appended in call order, and that order is the order of getOutputs. Registering the
     * same seq twice adds a second node, and lookups only ever reach the first one.
     */
    public void addRequestNode(String seq)
    {

        RequestNode node = new RequestNode(seq);
        this.requestQueue.add(node);
    }

    /**
     * Precondition: seq must already have been registered, because the lookup builds a throwaway
     * node and relies on RequestNode equality, which compares seq only. A stored result that
     * already carries an exception is kept and the new one is only logged, so the first failure
     * wins. Any other earlier result is replaced. Returns true only when every node has a result:
     * with seqs a, b, c registered, replies for a and b return false and the reply for c returns
     * true.
     */
    public boolean removeRequestNode(String seq, RpcResult<?> rpcResult, Exception e)
    {
        synchronized (lock)
        {
            RequestNode tempRequestNode = new RequestNode(seq);
            RequestNode targetRequestNode = 
                    requestQueue.get(requestQueue.indexOf(tempRequestNode));

            if(null != targetRequestNode.result 
                    && targetRequestNode.result.hasException())
            {
                LOGGER.info("seq={}'s result has already exception existing {} and new exception is {}", 
                        seq, targetRequestNode.result.getExceptionValue(), e);
            }
            else
            {
                targetRequestNode.result = new TransformEntry(rpcResult, e, this.transform);
            }
            // Blocks while the lock is held until all requests are marked sent.
            waitForDoAfter();
            boolean result = true;
            for(RequestNode requestNode : requestQueue)
            {
                if(!requestNode.isFinish())
                {
                    result = false;
                }
            }
            return result;
        }
    }

    /**
     * Nodes that have not yet been answered contribute null entries.
     */
    public List<TransformEntry> getOutputs()
    {
        List<TransformEntry> outputs = new ArrayList<TransformEntry>();
        for(RequestNode requestNode : requestQueue)
        {
            outputs.add(requestNode.result);
        }
        LOGGER.debug("output={}", outputs);
        return outputs;
    }

    public Transform<E> getTransform()
    {
        return transform;
    }

    private class RequestNode
    {

        private final String seq;

        private TransformEntry result;

        /**
         * Hashes on seq alone, giving 31 + seq.hashCode(), or 31 for a null seq, to match equals.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((seq == null) ? 0 : seq.hashCode());
            return result;
        }

    
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            RequestNode other = (RequestNode) obj;
            if (seq == null) {
                if (other.seq != null)
                    return false;
            } else if (!seq.equals(other.seq))
                return false;
            return true;
        }

        /**
         * A node counts as finished once any entry is stored, whether it carries a result or an
         * exception.
         */
        private boolean isFinish()
        {

            return null != this.result;
        }

        public RequestNode(String seq)
        {

            this.seq = seq;
        }

    }

    /**
     * Sleeps in steps of DO_AFTER_WAIT_TIME until isAllSend is true, logging differently on the
     * first pass. An interrupt is logged and the loop keeps waiting.
     */
    private void waitForDoAfter()
    {

        boolean firstTry = true;
        while (!isAllSend)
        {
            if (firstTry)
            {
                LOGGER.debug("Some request has not been sent. Try the first time of wait.");
                firstTry = false;
            }
            else
            {
                LOGGER.debug("Some request has not been sent after {}ms. Try to wait more time.",
                             DO_AFTER_WAIT_TIME);
            }
            try
            {
                Thread.sleep(DO_AFTER_WAIT_TIME);
            }
            catch (InterruptedException e)
            {
                LOGGER.error("waitForDoAfter error.", e);
            }
        }
    }
}
