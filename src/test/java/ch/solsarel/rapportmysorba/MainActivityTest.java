/*
 * Starts the app's launcher activity under Robolectric as a Capacitor bridge activity, then checks
 * that its web view loads the local origin and that the bridge's local server answers the root URL
 * with a page holding a loading paragraph and injected native bridge script.
 */
package ch.solsarel.rapportmysorba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class MainActivityTest {
    @Test
    public void launcherStartsBridgeOnStartPage() throws Exception {
        // Registers a WebView package with a version name before the activity starts, so the
        // bridge can read one during setup.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ch.solsarel.rapportmysorba");
        // asSubclass throws ClassCastException if the launcher class does not extend
        // BridgeActivity.
        Class<? extends BridgeActivity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(BridgeActivity.class);

        Bridge bridge = Robolectric.buildActivity(main, launch).setup().get().getBridge();

        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // The dynamic proxy answers getUrl with the root URL and every other call with an empty
        // map.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        String page = new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
        // The served page doubles as the failure message.
        assertTrue(page, page.contains("<p>Loading</p>") && page.contains("var nativeBridge"));
    }
}
