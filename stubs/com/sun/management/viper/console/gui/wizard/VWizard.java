/*
 * Stand-in for the console framework: a wizard that shows one card at a time, with the card's
 * title above it, its help page beside it and Back, Next, Finish and Cancel below. The buttons
 * follow the properties vwp.canmovebackward, vwp.canmoveforward and vwp.finishstate.
 */
package com.sun.management.viper.console.gui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class VWizard {

    protected VWizardManager manager = new VWizardManager();

    private final String title;
    private final HashMap<String, Object> properties = new HashMap<>();
    private final HashMap<String, VWizardCard> cards = new HashMap<>();
    private String first;

    private final JPanel pane = new JPanel(new BorderLayout());
    private final JLabel cardTitle = new JLabel(" ");
    private final CardLayout deckLayout = new CardLayout();
    private final JPanel deck = new JPanel(deckLayout);
    private final JEditorPane help = new JEditorPane("text/html", "");
    private final JButton back = new JButton("< Back");
    private final JButton next = new JButton("Next >");
    private final JButton finish = new JButton("Finish");
    private final JButton cancel = new JButton("Cancel");

    public VWizard(String title) {
        this.title = title;

        cardTitle.setFont(cardTitle.getFont().deriveFont(Font.BOLD, 14f));
        cardTitle.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        deck.setPreferredSize(new Dimension(425, 350));
        deck.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        help.setEditable(false);
        JScrollPane helpScroll = new JScrollPane(help);
        helpScroll.setPreferredSize(new Dimension(220, 350));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(finish);
        buttons.add(cancel);
        back.addActionListener(e -> backward());
        next.addActionListener(e -> forward(false));
        finish.addActionListener(e -> forward(true));
        cancel.addActionListener(e -> close());

        pane.add(cardTitle, BorderLayout.NORTH);
        pane.add(deck, BorderLayout.CENTER);
        pane.add(helpScroll, BorderLayout.EAST);
        pane.add(buttons, BorderLayout.SOUTH);
        updateButtons();
    }

    public void addCard(String name, VWizardCard card) {
        card.setWizard(this);
        cards.put(name, card);
        manager.add(name);
        deck.add(card, name);
    }

    public void setFirst(String name) {
        first = name;
    }

    public Object getDeckProperty(String key) {
        return properties.get(key);
    }

    public void setDeckProperty(String key, Object value) {
        properties.put(key, value);
        updateButtons();
    }

    /** Builds every card, in the order they were added. */
    public void init() {
        for (Object card : deck.getComponents()) {
            ((VWizardCard) card).init();
        }
    }

    public void setContainer(Container container) {
        container.add(pane);
        if (container instanceof Frame) {
            ((Frame) container).setTitle(title);
        }
    }

    /** Shows or hides the window that holds the wizard. */
    public void setVisible(boolean visible) {
        Window window = SwingUtilities.getWindowAncestor(pane);
        window.pack();
        window.setVisible(visible);
    }

    /** Shows the first card and starts it. */
    public void start() {
        show(first);
    }

    private void show(String name) {
        VWizardCard card = cards.get(name);
        manager.setCurrent(name);
        deckLayout.show(deck, name);
        card.start();
        cardTitle.setText(card.getTitle());
        help.setText(card.getHelpHTML() == null ? "" : card.getHelpHTML());
        help.setCaretPosition(0);
        updateButtons();
    }

    private void forward(boolean finishing) {
        String current = manager.getCurrent();
        if (!cards.get(current).stop(true)) {
            return;
        }
        String following = manager.getNext(current);
        if (following != null) {
            show(following);
        } else if (finishing) {
            close();
        }
    }

    private void backward() {
        String current = manager.getCurrent();
        String before = manager.getPrevious(current);
        if (before != null && cards.get(current).stop(false)) {
            show(before);
        }
    }

    private void close() {
        Window window = SwingUtilities.getWindowAncestor(pane);
        if (window != null) {
            window.dispose();
        }
    }

    private void updateButtons() {
        back.setEnabled("vwp.true".equals(properties.get("vwp.canmovebackward")));
        next.setEnabled("vwp.true".equals(properties.get("vwp.canmoveforward")));
        finish.setEnabled("vwp.true".equals(properties.get("vwp.finishstate")));
    }
}
