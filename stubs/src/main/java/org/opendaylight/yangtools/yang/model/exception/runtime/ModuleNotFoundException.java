/*
 * Stand-in for the schema's ModuleNotFoundException: no loaded module defines a node.
 */
package org.opendaylight.yangtools.yang.model.exception.runtime;

public class ModuleNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ModuleNotFoundException(String message) {
        super(message);
    }
}
