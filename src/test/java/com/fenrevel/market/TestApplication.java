package com.fenrevel.market;

import com.fenrevel.market.application.BoxApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The app as the tests host it. Robolectric makes a new application for every test in one
 * process, while the app's singletons (getInstance) live for the process: they are dropped here,
 * before the app starts, so that each test starts the app afresh. The app's CrashHandler hands
 * an uncaught exception to the handler it finds, or else ends the process; here it finds one that
 * reports the exception, so that a thread left from an earlier test can't end the test run.
 */
public class TestApplication extends BoxApplication {

    private static List<String> classNames;

    public TestApplication() {
        super();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        for (String name : classNames()) {
            try {
                Class<?> clazz = Class.forName(name, false, getClass().getClassLoader());
                for (Field field : clazz.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                            && field.getType() == clazz && clazz != BoxApplication.class) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (Throwable ignored) {
                // a class that can't be loaded here holds no singleton of this run
            }
        }
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            Path root = Paths.get("target/classes");
            try (Stream<Path> files = Files.walk(root.resolve("com/fenrevel"))) {
                classNames = files.map(p -> root.relativize(p).toString())
                        .filter(p -> p.endsWith(".class"))
                        .map(p -> p.substring(0, p.length() - 6).replace(File.separatorChar, '.'))
                        .collect(Collectors.toList());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return classNames;
    }
}
