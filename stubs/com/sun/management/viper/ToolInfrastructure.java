/*
 * Stand-in for the console framework: hands a tool the services it asks for by class name.
 */
package com.sun.management.viper;

public class ToolInfrastructure {

    /**
     * Creates the named service class with its no-argument constructor.
     */
    public Object getServiceByName(String name) throws VException {
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new VException("No service " + name + ": " + e);
        }
    }

    /**
     * The services created here hold nothing that needs freeing.
     */
    public void releaseService(Object service) throws VException {
    }
}
