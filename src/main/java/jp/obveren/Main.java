/*
 * Starts an Axis2 server and deploys MyApp as a service by its class name.
 */
package jp.obveren;

import org.apache.axis2.engine.AxisServer;

public class Main
{
    public static void main(final String[] args) throws Exception {
        new AxisServer().deployService(MyApp.class.getName());
    }
}
