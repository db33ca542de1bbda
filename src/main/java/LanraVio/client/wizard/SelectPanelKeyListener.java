package LanraVio.client.wizard;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class
SelectPanelKeyListener extends KeyAdapter {
    private final SelectPanel panel;

    SelectPanelKeyListener(SelectPanel panel){
        this.panel = panel;
    }
    
    /**
     * Re-evaluates the panel's forward state on every key press.
     */
    public void
    keyPressed(KeyEvent e){
        panel.updateStatus();
    }
}
