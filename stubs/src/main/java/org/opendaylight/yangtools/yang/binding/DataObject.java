/*
 * Stand-in for the platform's patched OpenDaylight DataObject: generated data objects are passed
 * where Serializable is expected (a data object handed to a transaction as its input), so the
 * platform's DataObject is Serializable. Comes before yang-binding on the class path.
 */
package org.opendaylight.yangtools.yang.binding;

import java.io.Serializable;

public interface DataObject extends DataContainer, Serializable {
}
