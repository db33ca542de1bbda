/*
 * Stand-in for the management console: the program's start. It loads one tool by its class name
 * and does the console's part for it: a window listing the tool's rows (the children of its
 * exposed node's internal root) with a status line, the properties vconsole.frame and
 * vconsole.displaymodel, and the events vconsole.updatescope, vconsole.updatestatus and
 * vconsole.scopechildopened. Closing the window stops and destroys the tool.
 */
package com.sun.management.viper.console;

import com.sun.management.viper.CriticalStopException;
import com.sun.management.viper.Tool;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.console.gui.VDisplayModel;
import com.sun.management.viper.console.gui.VFrame;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class VConsole implements VConsoleActionListener {

    private final Tool tool;
    private final VFrame frame = new VFrame();
    private final DefaultTableModel rows = new DefaultTableModel(new Object[] {"Name", "Description"}, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(rows);
    private final JLabel status = new JLabel(" ");
    private final Vector<VScopeNode> nodes = new Vector<>();

    public VConsole(Tool tool, ToolInfrastructure inf) {
        this.tool = tool;
        frame.setTitle(String.valueOf(tool.getScopeNode()));
        frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        frame.getContentPane().add(status, BorderLayout.SOUTH);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 2 && row >= 0 && tool instanceof VConsoleActionListener) {
                    ((VConsoleActionListener) tool).consoleAction(
                            new VConsoleEvent(VConsole.this, "vconsole.scopechildopened", nodes.elementAt(row)));
                }
            }

            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    tool.stop();
                    tool.destroy();
                } catch (CriticalStopException ex) {
                    ex.printStackTrace();
                }
            }
        });

        VConsoleProperties properties = new VConsoleProperties();
        properties.setProperty("vconsole.frame", frame);
        properties.setProperty("vconsole.displaymodel", new VDisplayModel(table.getSelectionModel()));
        tool.setProperties(properties);
        tool.addConsoleActionListener(this);
        tool.init(inf);
        tool.start();

        frame.setSize(640, 420);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /** A right-click shows the row's popup menu, selecting the row if it is not selected yet. */
    private void showPopup(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        if (!e.isPopupTrigger() || row < 0) {
            return;
        }
        if (!table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
        JPopupMenu popup = nodes.elementAt(row).getPopupMenu();
        if (popup != null) {
            popup.show(table, e.getX(), e.getY());
        }
    }

    public void consoleAction(VConsoleEvent event) {
        if (event.getID().equals("vconsole.updatescope")) {
            onEventThread(this::reload);
        } else if (event.getID().equals("vconsole.updatestatus")) {
            onEventThread(() -> status.setText(String.valueOf(event.getPayload())));
        }
    }

    /** Lists the children of the tool's internal root, each with its name and description. */
    private void reload() {
        nodes.clear();
        rows.setRowCount(0);
        VScopeNode root = tool.getScopeNode().getInternalRoot();
        if (root == null) {
            return;
        }
        for (Enumeration e = root.children(); e.hasMoreElements();) {
            VScopeNode node = (VScopeNode) e.nextElement();
            nodes.addElement(node);
            rows.addRow(new Object[] {node.toString(), node.getDescription()});
        }
    }

    private static void onEventThread(Runnable work) {
        if (EventQueue.isDispatchThread()) {
            work.run();
        } else {
            EventQueue.invokeLater(work);
        }
    }

    /** Starts the console with the tool whose class name is the one argument. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: VConsole <tool class>");
            System.exit(2);
        }
        Tool tool = (Tool) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        EventQueue.invokeAndWait(() -> new VConsole(tool, new ToolInfrastructure()));
    }
}
