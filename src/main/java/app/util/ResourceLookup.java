/*
 * Looks up resources by name at run time through Resources.getIdentifier, always in the app's own
 * package, with one helper per resource type. Each helper returns 0 when no resource of that name
 * and type exists.
 */
package app.util;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the app's package.
 */
public final class ResourceLookup {

    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getStyle(Context context, String name) {
        return getIdentifier(context, name, "style");
    }
}
