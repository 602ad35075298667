/*
 * Stand-in for the Calldorado SDK's licence entry EcB (package ads of the SDK's copied
 * internals), not served: a library name and its licence text; x7c holds them by id.
 */
package ads;

import java.util.LinkedHashMap;
import java.util.Map;

public class EcB {

    public static final Map<Integer, EcB> x7c = new LinkedHashMap<>();

    static {
        x7c.put(0, new EcB("Gson", "Apache License, Version 2.0"));
        x7c.put(1, new EcB("OkHttp", "Apache License, Version 2.0"));
        x7c.put(2, new EcB("Volley", "Apache License, Version 2.0"));
    }

    public final String name;
    private final String text;

    public EcB(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String t53() {
        return name + "\n\n" + text;
    }
}
