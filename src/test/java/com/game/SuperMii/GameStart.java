/*
 * Each call text is split into words by ARG. The first word picks a public static UtilityHelper
 * method by name and argument count, and the other words are converted to its parameter types
 * before reflection invokes it. Native calls are drained after start and after each call, so the
 * output ties each native report to the call that caused it.
 */
package com.game.SuperMii;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: launches SuperMii, then makes the calls of -Dcalls="name arg arg; name arg" on
 * UtilityHelper as the native game would, printing each return value and the native calls that
 * came back. An argument in double quotes may hold spaces or be empty ("").
 */
public class GameStart extends GameTestCase {
    /**
     * Group 1 holds a quoted argument without its quotes and may be empty; group 2 holds a run of
     * non-space characters. For example, ShowTextView "Full name" "" 3 false gives ShowTextView,
     * Full name, an empty word, 3 and false.
     */
    private static final Pattern ARG = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    @Test
    public void run() throws Exception {
        start();
        print("start", natives());
        // With no property set, the only piece is the empty string, which yields no words and is
        // skipped, so only the start calls are printed.
        for (String call : System.getProperty("calls", "").split(";")) {
            List<String> words = new ArrayList<>();
            Matcher matcher = ARG.matcher(call);
            while (matcher.find()) {
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
            if (words.isEmpty()) {
                continue;
            }
            // Overloads are told apart only by argument count; if two share a count, the first one
            // getMethods returns is used.
            Method method = find(words.get(0), words.size() - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; ++i) {
                args[i] = convert(types[i], words.get(i + 1));
            }
            Object result = method.invoke(null, args);
            // invoke returns null for a void method, so (void) is printed instead.
            System.out.println(call.trim() + " -> " + (method.getReturnType() == void.class ? "(void)" : result));
            print("  native", natives());
        }
    }

    private static Method find(String name, int argCount) {
        for (Method method : UtilityHelper.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount
                    && Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        throw new IllegalArgumentException("UtilityHelper has no public static " + name + " with " + argCount + " arguments");
    }

    private static Object convert(Class<?> type, String word) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == float.class) return Float.parseFloat(word);
        // Any word other than true, in any letter case, becomes false.
        if (type == boolean.class) return Boolean.parseBoolean(word);
        // Every other parameter type gets the raw word, so only String parameters work beyond the
        // four primitives above.
        return word;
    }

    private static void print(String prefix, List<String> calls) {
        for (String call : calls) {
            System.out.println(prefix + ": " + call);
        }
    }
}
