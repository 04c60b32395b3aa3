/*
 * Declares an activity that adds nothing, so Capacitor's BridgeActivity behavior runs unchanged.
 */
package cl.galmerel.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
