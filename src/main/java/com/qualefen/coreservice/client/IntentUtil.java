/*
 * Builds the explicit intents the APIs pass to Context.bindService; an intent without a package or
 * component is refused for services.
 */
package com.qualefen.coreservice.client;

import android.content.ComponentName;
import android.content.Intent;

public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Intent with the given action, made explicit by the package of the binder interface the
     * service serves: ("com.qualefen.coreservice.service.CoreService",
     * "com.qualefen.coreservice.IRobotBinderPool") gives action
     * com.qualefen.coreservice.service.CoreService in package com.qualefen.coreservice.
     */
    public static Intent createExplicitIntent(String action, String interfaceName) {
        Intent intent = new Intent(action);
        int dot = interfaceName.lastIndexOf('.');
        intent.setPackage(dot > 0 ? interfaceName.substring(0, dot) : interfaceName);
        return intent;
    }

    /**
     * Intent for the component (packageName, className) carrying the given action. Bound
     * intents that differ in action reach the service's onBind separately, so the action can name
     * the binding client.
     */
    public static Intent createExplicitIntent(String packageName, String className,
            String action) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }
}
