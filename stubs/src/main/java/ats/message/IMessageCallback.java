/* Stand-in for the ATS actor message that runs itself with the receiving component's Ats. */
package ats.message;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.io.Serializable;

public interface IMessageCallback extends Serializable {
    void run(MessageInput input) throws BaseException;
}
