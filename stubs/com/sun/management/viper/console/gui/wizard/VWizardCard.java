/*
 * Stand-in for the console framework: one card of a wizard. Its properties are the wizard's one
 * property map, which the wizard's buttons follow.
 */
package com.sun.management.viper.console.gui.wizard;

import com.sun.management.viper.console.gui.deck.VBaseCard;

public abstract class VWizardCard extends VBaseCard {

    private VWizard wizard;
    private String title;
    private String helpHTML;

    void setWizard(VWizard wizard) {
        this.wizard = wizard;
    }

    /** Builds the card; called once, before any card starts. */
    public abstract void init();

    /** Called each time the card is shown. */
    public void start() {
    }

    /**
     * Called before the wizard leaves the card, forward or back; returning false keeps it here.
     */
    public abstract boolean stop(boolean moveForward);

    public void setTitle(String title) {
        this.title = title;
    }

    String getTitle() {
        return title;
    }

    public void setHelpHTML(String html) {
        this.helpHTML = html;
    }

    String getHelpHTML() {
        return helpHTML;
    }

    /** The wizard's property; null while the card belongs to no wizard. */
    public Object getProperty(String key) {
        return wizard == null ? null : wizard.getDeckProperty(key);
    }

    public void setProperty(String key, Object value) {
        wizard.setDeckProperty(key, value);
    }

    public VWizardManager getManager() {
        return wizard.manager;
    }
}
