/*
 * Public mutable fields that DialogBuilder reads when a style is applied and whenever it rebuilds
 * its buttons, so a later change to a field shows only after one of those happens.
 */
package dialogstyle;

/**
 * Colours (ARGB) and text sizes (sp) a DialogBuilder draws with; a new style holds the app's
 * defaults.
 */
public class DialogStyle {

    public int backgroundColor = 0xFFFFFFFF;
    public int titleTextColor = 0xFF333333;
    public float titleTextSize = 18;
    public int contentTextColor = 0xFF666666;
    public float contentTextSize = 15;
    public int buttonTextColor = 0xFF1E88E5;
    public float buttonTextSize = 16;
    public int dividerColor = 0xFFDDDDDD;
}
