package app.bean;

/**
 * Posted to close the cashier screens, e.g. when a confirmation is cancelled.
 */
public class CashRefreshEvent extends NumberBean {

}
