/*
 * Stand-in for the console framework: which of the console's rows are selected.
 */
package com.sun.management.viper.console.gui;

import javax.swing.ListSelectionModel;

public class VDisplayModel {

    private final ListSelectionModel selection;

    public VDisplayModel(ListSelectionModel selection) {
        this.selection = selection;
    }

    /** The selected rows, as positions among the children of the tool's internal root. */
    public int[] getSelectedIndexes() {
        return selection.getSelectedIndices();
    }
}
