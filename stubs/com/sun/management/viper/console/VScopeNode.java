/*
 * Stand-in for the console framework: a node of the console's scope tree. A tool's exposed node
 * holds, as its internal root, the nodes that the console lists as the tool's rows.
 */
package com.sun.management.viper.console;

import com.sun.management.viper.Tool;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

public class VScopeNode extends DefaultMutableTreeNode {

    private JPopupMenu popupMenu;
    private String description;
    private Object payload;
    private VScopeNode internalRoot;

    public VScopeNode() {
    }

    /**
     * The renderer slots, menu bar, tool bar, icons, extra object and int are kept by the real
     * console for its own views; this one lists rows by name and description only.
     */
    public VScopeNode(Object treeRenderer, Object listRenderer, Object detailRenderer,
                      JMenuBar menuBar, JToolBar toolBar, JPopupMenu popupMenu,
                      Icon smallIcon, Icon largeIcon, String name, String description,
                      Object extra, int kind, Object payload) {
        super(name);
        this.popupMenu = popupMenu;
        this.description = description;
        this.payload = payload;
    }

    /** The console here runs one tool and knows it already. */
    public void setTool(Tool tool) {
    }

    public void setInternalRoot(VScopeNode root) {
        this.internalRoot = root;
    }

    public VScopeNode getInternalRoot() {
        return internalRoot;
    }

    public Object getPayload() {
        return payload;
    }

    public String getDescription() {
        return description;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }
}
