/*
 * Sets up the schedule-task wizard. An ENTRY deck property present before init means an existing
 * task is edited; otherwise a blank entry is created and a start card leads the deck. init then
 * adds the selection, time-choice, four schedule, review and result cards and fixes the routes:
 * each schedule card goes back to choosecard and forward to reviewcard, and review leads to
 * result.
 */
package LanraVio.client.wizard;

import LanraVio.CrontabEntry;

import com.sun.management.viper.console.gui.wizard.VWizard;

import javax.swing.JFrame;

public class ScheduleTaskWizard extends VWizard {

    public ScheduleTaskWizard(String s) {
        super(s);
    }

    public void init() {
        CrontabEntry entry = (CrontabEntry) getDeckProperty("ENTRY");

        if (entry != null) {
            setDeckProperty("NEWTASK", "vwp.false");
            setDeckProperty("ENTRY", entry);
            // The copy lets ReviewCard find and replace the unedited entry on the server, while
            // the cards change ENTRY itself.
            setDeckProperty("OLDENTRY", new CrontabEntry(entry));
            setDeckProperty("TASKDETAIL", "Task Detail");
        }else {
          setDeckProperty("NEWTASK", "vwp.true");
          setDeckProperty("ENTRY", new CrontabEntry());

          addCard("startcard", new StartPanel());
        }

        addCard("selectcard", new SelectPanel());
        addCard("choosecard", new TimeChooserCard());
	addCard("dailycard", new DailyTaskCard());
	addCard("weeklycard", new WeeklyTaskCard());
	addCard("monthlycard", new MonthlyTaskCard());
	addCard("advancedcard", new AdvancedTaskCard());
	addCard("reviewcard", new ReviewCard());
	addCard("resultcard", new ResultCard());

	if (entry!=null) {
            setFirst("selectcard");
	}  else setFirst("startcard");

	manager.setPrevious("dailycard", "choosecard");
	manager.setNext("dailycard", "reviewcard");

	manager.setPrevious("weeklycard", "choosecard");
	manager.setNext("weeklycard", "reviewcard");

	manager.setPrevious("monthlycard", "choosecard");
	manager.setNext("monthlycard", "reviewcard");

	manager.setPrevious("advancedcard", "choosecard");
	manager.setNext("advancedcard", "reviewcard");

	manager.setPrevious("resultcard", "reviewcard");
	manager.setNext("reviewcard", "resultcard");

        // Called last, after every card and route is in place.
        super.init();
    }


  public static void main(String args[]) {
      ScheduleTaskWizard wizard = new ScheduleTaskWizard("Schedule Task Wizard");

      wizard.init();
      wizard.setContainer(new JFrame());
      wizard.setVisible(true);
      wizard.start();

  }

}
