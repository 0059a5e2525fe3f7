package com.ixrito.com.feng.model.integral;

/**
 * Points settings from getIntegralConfig: rate (points per yuan when exchanging), the exchange
 * shop page, and the rules page.
 */
public class IntegralConfigBean {
    private String rate;
    private String exchangeUrl;
    private String ruleExplain;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getExchangeUrl() {
        return exchangeUrl;
    }

    public void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
    }

    public String getRuleExplain() {
        return ruleExplain;
    }

    public void setRuleExplain(String ruleExplain) {
        this.ruleExplain = ruleExplain;
    }
}
