/*
 * Callbacks for order actions, two of which take a string argument.
 */
package com.ok100.newoder;

public interface SkillOderListener {

    void toAcceptDoer();

    void showEnvalute();
    void toPayoder();
    void toTellOder();
    void newOder();
    void toNext(String s);
    void toLast(String s);
    void toCancelOder();
    void toComplete();
}
