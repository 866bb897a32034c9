/*
 * Robolectric shadow for DexFile. Its entries() returns route class names found on the class path
 * instead of reading a dex file. loadDex builds a DexFile whose shadowed constructor does nothing,
 * so no path is ever opened, and close has nothing to release.
 */
package com.yh.extra;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: on a device ARouter finds the route tables by listing the app's dex files.
 * Robolectric has no dex, so this lists the route classes on the class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Folder of route classes in slash form. It is used both to find classpath roots and to filter
     * entry names.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws Exception {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        Vector<String> names = new Vector<>();
        // A name appears once for each root that holds it. Duplicates across roots are not
        // removed.
        for (URL url : Collections.list(getClass().getClassLoader().getResources(ROUTES))) {
            if ("jar".equals(url.getProtocol())) {
                for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    add(names, e.getName());
                }
            } else {
                // A folder root is listed one level deep only. Each file name gets the ROUTES
                // prefix so it matches the jar entry form.
                for (String f : new File(url.toURI()).list()) {
                    add(names, ROUTES + f);
                }
            }
        }
        return names.elements();
    }

    @Implementation
    protected void close() {
    }

    /**
     * Takes a path such as com/alibaba/android/arouter/routes/A.class, drops its 6-character
     * .class suffix, and adds com.alibaba.android.arouter.routes.A. Any other path is skipped.
     */
    private static void add(Vector<String> names, String path) {
        if (path.startsWith(ROUTES) && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
