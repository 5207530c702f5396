/*
 * Adds no members; it carries only the inherited NumberBean int value.
 */
package app.bean;

public class TotalBean extends NumberBean {

}
