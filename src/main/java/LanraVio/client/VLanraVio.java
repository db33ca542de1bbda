/*
 * Shows the crontab entries held by a remote cron service as console tree nodes and opens a
 * scheduling wizard when one of them is opened. The constructor builds the node exposed to the
 * console. init looks up the service and builds the hidden root, the add-task node and the delete
 * popup, so it must run before start or any deletion. start fills the root with the add-task node
 * at child index 0, then one node per entry in the service's order. removeSelectedEntries depends
 * on that offset of one, and both methods end by sending an update event to the registered
 * listeners.
 */
package LanraVio.client;

import LanraVio.CrontabEntry;
import LanraVio.client.wizard.ScheduleTaskWizard;
import LanraVio.server.CronService;

import com.sun.management.viper.CriticalStopException;
import com.sun.management.viper.Tool;
import com.sun.management.viper.ToolContext;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.VException;
import com.sun.management.viper.console.VConsoleActionListener;
import com.sun.management.viper.console.VConsoleEvent;
import com.sun.management.viper.console.VConsoleProperties;
import com.sun.management.viper.console.VScopeNode;
import com.sun.management.viper.console.gui.VDisplayModel;
import com.sun.management.viper.console.gui.VFrame;
import com.sun.management.viper.util.ConsoleUtility;
import com.sun.management.viper.util.ResourceManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

/**
 * <code>VLanraVio</code> is the Viper console tool that provides
 * a UI for managing crontab entries.
 *
 */
public class VLanraVio implements Tool, PropertyChangeListener,
                           VConsoleActionListener
{

    /****************************************
     * Instance Variables
     ****************************************/

    protected VConsoleProperties properties = null;
    /**
     * Kept from init so that destroy can release the service it handed out.
     */
    protected ToolInfrastructure inf = null;
    protected VScopeNode exposedNode = null;
    /**
     * Child order mirrors the service's entry vector shifted by one: child i (for i ≥ 1) is entry
     * i-1.
     */
    protected VScopeNode rootNode = null;
    /**
     * Created lazily by addConsoleActionListener; until then notifyListeners does nothing.
     */
    protected Vector listeners = null;
    protected ImageIcon lgObjIcon = null;
    protected ImageIcon smObjIcon = null;
    /**
     * Stays null if the lookup in init fails.
     */
    protected CronService cronService = null;
    protected VScopeNode addNewNode = null;
    /**
     * Attached only to entry nodes in start, so the add-task node offers no delete item.
     */
    protected JPopupMenu popup = null;
    protected ResourceBundle toolBundle = null;

    /****************************************
     * Construcors
     ****************************************/

    public VLanraVio()
    {
        //Load the resources bundle.
        toolBundle =
                    ResourceManager.getBundle("LanraVio.client.VLanraVioResources",
                                              getClass() );

        // The icons are loaded before exposedNode is built because it uses them; addNewNode and
        // every entry node reuse the same two icons.
        lgObjIcon = ConsoleUtility.loadImageIcon( getString("LARGEICON"),
                                                  getClass() );
        smObjIcon = ConsoleUtility.loadImageIcon( getString("SMALLICON"),
                                                  getClass() );
        exposedNode =  new VScopeNode( null, null, null, null, null, null,
                                       smObjIcon, lgObjIcon,
                                       getString("BEANNAME"),
                                       getString("DESCRIPTION"), null, -1, null );

        exposedNode.setTool( this );
    }

    /****************************************
     * Public Methods
     ****************************************/

    public void addConsoleActionListener( VConsoleActionListener listener )
    {
        // Lazy creation, so a tool with no listener never allocates the vector.
        if (listeners == null)
        {
            listeners = new Vector();
        }

        // A null listener is dropped here, so notifyListeners never has to check elements for
        // null.
        if ( listener != null )
        {
            listeners.addElement( listener );
        }
    }

    /**
     * Only scope-child-opened events are acted on, and only for direct children of rootNode, so
     * nodes of other tools are ignored. A payload that is not a VScopeNode throws a
     * ClassCastException, which is printed rather than passed to the console.
     */
    public void consoleAction( VConsoleEvent event )
    {
        //When a child of the root node is opened, launch the wizard for it.

        if ( event.getID().equals( "vconsole.scopechildopened" ) )
        {
            try
            {
                VScopeNode nodeLaunched =
                                        (VScopeNode)event.getPayload();

                if ( nodeLaunched.getParent() == rootNode )
                {
                    launchWizard( nodeLaunched );
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the service back to the infrastructure; a VException from the release is swallowed so
     * shutdown continues.
     */
    public void destroy() throws CriticalStopException {
      try
      {
            inf.releaseService(cronService);
      }
      catch (VException v) {}
    }

    public VScopeNode getScopeNode()
    {
        return exposedNode;
    }

    /**
      * Utility function used to retrieve a key value representing a string
      * from the tool's resource bundle instance.
      */
    private String getString ( String key )
    {
        return ResourceManager.getString ( key, toolBundle);
    }

    /**
     * Stores the infrastructure first because destroy later needs it to release the service.
     */
    public void init (ToolInfrastructure inf )
    {
        this.inf = inf;

        // Get the CronService
        try {
            cronService = (CronService)inf.getServiceByName(
                          "LanraVio.server.CronServiceImpl");
        } catch (Exception e) {
          // On failure the nodes and popup are still built; start() then keeps only the add-task node.
          System.out.println(e);
          e.printStackTrace();
        }

        //Create the internal root node and the "add new task" node
        rootNode = new VScopeNode();
        // No popup and no payload: the null payload is what tells launcher to open the wizard
        // without an existing entry.
        addNewNode = new VScopeNode( null, null, null, null, null, null,
                                     smObjIcon, lgObjIcon,
                                     getString("add_task_name"),
                                     getString("add_task_desc"), null, -1, null);

        // Makes the console show rootNode's children under the exposed node.
        exposedNode.setInternalRoot( rootNode );

        // Create the popup menu
        JMenuItem delItem = new JMenuItem( getString("delete_task") );
        delItem.addActionListener(  new ActionListener() {
                                      public void actionPerformed(ActionEvent ae) {
                                        removeSelectedEntries();
                                      }
                                    } );
        popup = new JPopupMenu();
        popup.add( delItem );
    }

    protected void launchWizard( VScopeNode node)

    {
      // The wizard runs on its own thread, so consoleAction returns to the console at once.
      new launcher( this, node).start();
    }

    /**
     * Listeners are called synchronously on the caller's thread, in the order they were added.
     */
    protected void notifyListeners( VConsoleEvent event )
    {
        if ( event != null  && listeners != null)
        {
           for ( int i =0; i < listeners.size(); i++ )
           {
                   VConsoleActionListener listener;
                   listener = (VConsoleActionListener)listeners.elementAt(i);
                   listener.consoleAction(event);
           }
        }
    }

    public void propertyChange( PropertyChangeEvent event )
    {
    }

    /**
     * Method to handle selected entries. It handles the cases
     * when you select one/multiple entries.
     *
     */
    protected void removeSelectedEntries()
    {
        // Selected indexes are positions in rootNode's child list, so index 0 is the add-task
        // node.
        VDisplayModel displayModel = (VDisplayModel)
                properties.getPropertyObject(
                        "vconsole.displaymodel");
        int[] index = displayModel.getSelectedIndexes();
        Vector entries = null;
        try {
          // The entries are fetched afresh from the service rather than read from node payloads,
          // so the index mapping holds only while the service list still matches the tree built by
          // start.
          entries = cronService.getCrontabEntries();
        } catch (java.rmi.RemoteException re) {
          System.out.println(re);
          return;
        }

        if ( entries == null)
        {
            System.out.println("Removing entries: entries is null");
            return;
        }

        // Put all entries to be deleted in vector, then remove it
        // afterwards
        Vector nodesToRemove = new Vector(index.length);
        // Nodes and entries are collected first and removed afterwards, so removing one cannot
        // shift the indexes still to be read. Example: selecting rows 0, 2 and 3 skips row 0 and
        // marks entries 1 and 2.
        Vector scopeEntryToRemove = new Vector(index.length);
        for ( int i =0; i < index.length; i++)
        {
          // Ignore the first entry - add new entry
          if ( index[i] != 0 ){
            nodesToRemove.add(rootNode.getChildAt(index[i]));
            scopeEntryToRemove.add(entries.elementAt(index[i]-1));
          }
        }

        // CrontabEntry does not override equals(Object), so removeAll matches by object identity;
        // this works because every element to remove came from this same vector.
        entries.removeAll(scopeEntryToRemove);
        try{
          // The service is written before the tree changes, so if the write fails the tree is left
          // as it was and no update is sent.
          cronService.setCrontabEntries(entries);
        } catch (java.rmi.RemoteException re) {
          System.out.println(re);
          return;
        }

        // Remove all entries from the vscope tree model
        Enumeration nodes = nodesToRemove.elements();
        while (nodes.hasMoreElements()) {
          // Nodes are removed as objects, not by index, which is why the earlier collection stays
          // valid.
          rootNode.remove((MutableTreeNode)nodes.nextElement());
        }

        // Tells the console to redraw the exposed node's children.
        notifyListeners( new
             VConsoleEvent( this,
                         "vconsole.updatescope",
                         exposedNode ) );
    }

     public int runCommandLine( String[] args,
                                InputStream stdin,
                                PrintStream stdout,
                                PrintStream stderr )
     {
        // Always returns -1 and never reads its streams.
        return -1;
     }

     /**
      * Registers this tool for property changes, which propertyChange ignores; the display model
      * used for deletions is later read from these properties.
      */
     public void setProperties( VConsoleProperties properties )
     {
         this.properties = properties;
         if ( properties != null )
         {
             properties.addPropertyChangeListener( this );
         }
     }

     public void setToolContext( ToolContext tc )
     {
     }

     /**
      * Each call rebuilds the children from the service, so entries changed elsewhere show up
      * after a restart.
      */
     public void start()
     {
        // Reset all children items under the root node
        rootNode.removeAllChildren();
        // The add-task node is added first so that it takes index 0, which removeSelectedEntries
        // skips.
        rootNode.add( addNewNode );
       try {

        Vector entries = cronService.getCrontabEntries();
        Enumeration entryEnum = entries.elements();

        int orderNumber = 0;
        while( entryEnum.hasMoreElements() ) {
          CrontabEntry ce =  (CrontabEntry)entryEnum.nextElement();

          String entryName = ce.getName();
          // Resource text stands in for a missing name or command only in the node; the entry
          // itself keeps its null.
          if ( entryName == null )
          {
            entryName = getString("unknown_task_name");
          }
          String entryDesc = ce.getCommand();
          if ( entryDesc == null )
          {
            entryDesc = getString("unknown_task_desc");
          }
          // The entry is stored as the node's payload so launcher can pass it to the wizard.
          VScopeNode newEntry = new VScopeNode( null, null, null, null, null, popup,
                                    smObjIcon, lgObjIcon,
                                    entryName,
                                    entryDesc, null, -1, ce);
          rootNode.add(newEntry);
        }
       } catch (Exception re) {
         // On a remote failure, or with no service, the tree keeps only the add-task node and no
         // update event is sent.
         System.out.println(re);
         re.printStackTrace();
         return;
       }
       notifyListeners( new
           VConsoleEvent( this,
                         "vconsole.updatescope",
                         exposedNode ) );

       return;
     }
     public void stop() throws CriticalStopException
     {
     }

    /****************************************
     * Inner Class
     ****************************************/
   private static class launcher extends Thread
   {
        /****************************************
         * Instance Variables
         ****************************************/
         private final VLanraVio tool;
         /**
          * The node that was opened; its payload decides whether the wizard edits an entry or
          * creates one.
          */
         private VScopeNode node;

       /****************************************
        * Public Methods
        ****************************************/
        public launcher( VLanraVio tool,
                         VScopeNode node )
        {
            this.tool = tool;
            this.node = node;
        }
        /**
         * Marks the console busy, posts a status message, builds the wizard with its deck
         * properties, shows it centered over the console frame, starts it, then clears the busy
         * flag.
         */
        public void run()
        {
            // Notify the console that we are launching a wizard.
            tool.properties.setProperty(
                       "vconsole.working", "true");

            tool.notifyListeners( new VConsoleEvent( this,
                                "vconsole.updatestatus",
                                tool.getString("launching_message") ) );

            ScheduleTaskWizard wizard =
                    new ScheduleTaskWizard(
                            tool.getString("wizard_title"));
            // The wizard receives the tool itself and its class along with the service and bundle,
            // all set before init is called.
            wizard.setDeckProperty( "LANRAVIO", tool );
            wizard.setDeckProperty( "CRONTOOLCLASS", tool.getClass() );

            CrontabEntry entry = (CrontabEntry)node.getPayload();
            // The add-task node has a null payload, so the wizard gets no ENTRY and starts without
            // an existing entry. The wizard changes a copy, so a Cancel leaves the node's entry as
            // saved.
            if (entry != null)
                wizard.setDeckProperty( "ENTRY", new CrontabEntry( entry ) );

            wizard.setDeckProperty( "SERVICE", tool.cronService );
            wizard.setDeckProperty( "RESOURCES", tool.toolBundle );

            wizard.init();

            VFrame frame = new VFrame();
            wizard.setContainer( frame );
            // The console frame is read from the tool's properties, so setProperties must have run
            // before any wizard is launched.
            frame.showCenter( (Component)tool.properties.getPropertyObject("vconsole.frame") );

            wizard.start();

            // The busy flag is cleared only after wizard.start returns.
            tool.properties.setProperty(
                         "vconsole.working",
                         "false");
        }
    }
}
