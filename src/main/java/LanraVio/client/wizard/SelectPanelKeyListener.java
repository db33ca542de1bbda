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
     * Re-evaluates the panel's forward state after every key, once the field holds its text.
     */
    public void
    keyReleased(KeyEvent e){
        panel.updateStatus();
    }
}
