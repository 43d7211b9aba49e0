/*
 * Declares an activity that inherits all behavior from Capacitor's BridgeActivity and adds nothing
 * of its own.
 */
package ch.solsarel.rapportmysorba;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
