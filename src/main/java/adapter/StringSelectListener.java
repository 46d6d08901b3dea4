/*
 * Callback that receives the string chosen from a list of options.
 */
package adapter;

/**
 * Hears the option picked in a list of strings.
 */
public interface StringSelectListener {
    void onSelected(String string);
}
