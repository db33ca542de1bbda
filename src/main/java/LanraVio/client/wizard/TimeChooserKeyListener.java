package LanraVio.client.wizard;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class
TimeChooserKeyListener extends KeyAdapter {
    private final TimeChooserCard card;

    TimeChooserKeyListener(TimeChooserCard card){
        this.card = card;
    }
    
    /**
     * Re-checks the card's status on each key press, which also stores the name.
     */
    public void
    keyPressed(KeyEvent e){
        card.updateStatus();
    }
}
