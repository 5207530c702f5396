/*
 * Declares nothing of its own; only the inherited NumberBean int value.
 */
package app.bean;

public class TimerBean extends NumberBean {}
