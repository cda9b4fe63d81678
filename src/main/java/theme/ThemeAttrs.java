/*
 * Holds one public static int array of twelve ids in a fixed order; as it is an array, every
 * caller shares the same entries.
 */
package theme;

public abstract class ThemeAttrs {

    public static final int attributes[] = {
            16842948,
            16842987,
            16842993,
            2130903580,
            2130903581,
            2130903582,
            2130903583,
            2130903584,
            2130903748,
            2130904093,
            2130904184,
            2130904195
    };
}
