package com.privilin.definitionsapp;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The device's part of DexFile, which Sugar uses to find its record classes: on the host the app's
 * classes are the class folders on the class path, so entries() lists the classes found there.
 */
@Implements(DexFile.class)
public class ShadowClassPathDexFile extends ShadowDexFile {

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        List<String> names = new ArrayList<String>();
        for (URL root : Collections.list(ClassLoader.getSystemClassLoader().getResources(""))) {
            if ("file".equals(root.getProtocol())) {
                File folder = new File(root.toURI());
                addClassNames(folder, folder.getPath().length() + 1, names);
            }
        }
        return Collections.enumeration(names);
    }

    private static void addClassNames(File file, int rootLength, List<String> names) {
        File[] children = file.listFiles();
        if (children == null) {
            String path = file.getPath();
            if (path.endsWith(".class")) {
                names.add(path.substring(rootLength, path.length() - 6).replace(File.separatorChar, '.'));
            }
            return;
        }
        for (File child : children) {
            addClassNames(child, rootLength, names);
        }
    }
}
