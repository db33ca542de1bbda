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
     * Re-checks the card's status after each key, once the field holds its text, which also
     * stores the name.
     */
    public void
    keyReleased(KeyEvent e){
        card.updateStatus();
    }
}
