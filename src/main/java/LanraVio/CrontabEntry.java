package LanraVio;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/***
* The CrontabEntry class represents a single entry in a crontab (either a line
* with a command or a comment describing a command). The CrontabEntry class
* supports setting and getting attributes for a single entry in a crontab.
***/                                                                               

public class CrontabEntry
implements Serializable
{
   /**
    * Every field holds raw crontab text as given; none is validated, and any may be null.
    */
   private String 		 command	= null;
   private String 		 minutes        = null;
   private String 		 hours          = null;
   private String 		 weekdays       = null;
   private String 		 days           = null;
   private String 		 months         = null;
   private String 		 comments       = null;
   private String        name           = null;


   
   /***
   * Crontab name entry prefix.
   ***/

   public static String		 NAMEPREFIX		= "# Name: ";

   /***
   * Class constructor - no parameters.
   ***/

   public CrontabEntry() {}
   
   /***
   * Class constructor - initialize from another CrontabEntry instance.
   *
   * @param entry - The entry to copy from.
   ***/
   public
   CrontabEntry( CrontabEntry entry )
   {
       command = entry.command;
       minutes = entry.minutes;
       hours = entry.hours;
       weekdays = entry.weekdays;
       days = entry.days;
       months = entry.months;
       comments = entry.comments;
       name = entry.name;
   }
   
   /***
   * Class constructor - initialize from String - assumes no comment exists in
   * the line.
   *
   * @param line - The line to parse the entry information from.
   ***/
   public
   CrontabEntry( String line )
   {               

      // Tokens split on whitespace: minutes, hours, days, months, weekdays, then the command.
      // Fewer than six tokens throws NoSuchElementException.
      StringTokenizer st = new StringTokenizer( line );
      
      // The line order (days before months before weekdays) differs from the argument order of the
      // field-wise constructors.
      this.minutes  = st.nextToken();
      this.hours    = st.nextToken();
      this.days     = st.nextToken();
      this.months   = st.nextToken();
      this.weekdays = st.nextToken();
      // An empty delimiter set returns the rest of the line as one token, so spaces inside the
      // command are kept; trim drops the separating space. For "30 7 * * 0-2 cmd  a b" the command
      // is "cmd  a b".
      this.command  = st.nextToken( "" ).trim();
      this.comments = null;
      this.name     = null;
   }

   /***
   * Class constructor.
   *
   * @param command - The command
   * @param minutes - The minutes e.g., "*" or "0-5"
   * @param hours - The hours e.g., "*" or "9-5"
   * @param weekdays - The weekdays e.g., "*" or "0-3"
   * @param days - The days e.g., "*" or "1"
   * @param months - The months e.g., 1
   ***/
   public
   CrontabEntry( String command, String minutes, String hours, String weekdays,
                 String days, String months )
   {
      // Arguments run weekdays, days, months, not the crontab column order.
      this( command, minutes, hours, weekdays, days, months, null, null );
   }
   
   /***
   * Class constructor.
   *
   * @param command - The command
   * @param minutes - The minutes e.g., "*" or "0-5"
   * @param hours - The hours e.g., "*" or "9-5"
   * @param weekdays - The weekdays e.g., "*" or "0-3"
   * @param days - The days e.g., "*" or "1"
   * @param months - The months e.g., 1
   * @param comments - A comment associated with this entry.
   * @param name - The name of this entry.
   ***/
   public
   CrontabEntry( String command, String minutes, String hours, String weekdays,
                 String days, String months, String comments, String name )
   {

	  setCommand( command );
      setMinutes( minutes );
      setHours  ( hours );
      setWeekdays( weekdays );
      setDays   ( days );
      setMonths ( months );
      setComments( comments );
      setName( name );
   }

   /***
   * Compares two entries. Two entries are considered equal if they have
   * the same command, comment, name and schedule.
   ***/
    
   public boolean 
   equals(CrontabEntry ce)
   {
      if ( ce == null )
      {
         return false;
      }

	  // Schedules are compared by their expanded values, so "0-2" equals "0,1,2". Vector equality
	  // is ordered, so "2,1" does not equal "1,2". A null schedule field on either side throws
	  // NullPointerException. This takes a CrontabEntry, so calls made through Object, such as
	  // Vector.removeAll, still use Object.equals.
	  if ( ( (this.command == null) ? (ce.command == null) :
             this.command.equals(ce.command) ) &&
           ( (this.comments == null) ? (ce.comments == null) :
             this.comments.equals(ce.comments) ) &&
           ( (this.name == null) ? (ce.name == null) :
             this.name.equals(ce.name) ) &&
           this.getMinutesVector().equals(
                        getExpandedMinutes(ce.minutes)) &&
           this.getHoursVector().equals(
                        getExpandedHours(ce.hours)) &&
           this.getWeekdaysVector().equals(
                        getExpandedWeekdays(ce.weekdays)) &&
           this.getDaysVector().equals(
                        getExpandedDays(ce.days)) &&
           this.getMonthsVector().equals(
                        getExpandedMonths(ce.months))
         )
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /***
   * Accessor for command field
   *
   * @return The command field value
   ***/
    
   public String 
   getCommand()
   {
      return this.command;
   }

   /***
   * Accessor for comments field
   *
   * @return The comments field value
   ***/

   public String
   getComments()
   {
      return this.comments;
   }

   /***
   * Accessor for days field
   *
   * @return The days field value
   ***/

   public String 
   getDays()
   {
      return this.days;
   }

   /***
   * Accessor to get days as int
   *
   * @return the day, -1 if it is not a single integer
   ***/

   public int 
   getDaysInt()
   {
      // Returns -1 for "*", lists, ranges and null. A single number is returned without checking
      // it against the field's range.
      if ( isInt(days) == true )
      {
         return toInt(days);
      }
      else
      {
         return -1;
      }
   }

   /***
   * Accessor for expanded days
   *
   * @return A Vector of the expanded days
   ***/

   public Vector 
   getDaysVector()
   {
      return getExpandedDays(days);
   }
   
   /***
   * Get whole entry as a string. The entry includes optional comment and
   * name lines in the form:
   * # This is a comment\n# Name: name\n30 7 * * 0-2 cmd args
   *
   * @return A string containing the entry
   ***/
   public String 
   getEntryAsString()
   {
      // Output has no trailing newline. With comments "a\nb" and name "x" the result is "# a\n#
      // b\n# Name: x\n30 7 * * 0-2 cmd".
      StringBuffer retval = new StringBuffer("");

      String comments = this.getComments();

      if ( comments != null )
      {
         // StringTokenizer skips empty tokens, so blank lines inside the comment are dropped
         // rather than written as "# ".
         StringTokenizer st = new StringTokenizer( comments, "\n" );
                                                  
         while ( st.hasMoreTokens() )
         {
            String        comment = st.nextToken();

            retval.append( "# " + comment + "\n" );
         }
      }

      String nameString = this.getName();

      // The name line always follows the comment lines, using NAMEPREFIX. Changing that prefix
      // changes the output of every entry.
      if ( nameString != null )
      {
        retval.append( NAMEPREFIX + nameString + "\n" );
      }

      // Columns are written in the order the String constructor reads them. A null field is
      // written as the text "null".
      retval.append(this.getMinutes()  + " " +
                   this.getHours()    + " " +
                   this.getDays()     + " " +
                   this.getMonths()   + " " +
                   this.getWeekdays() + " " +
                   this.getCommand() );

      return new String( retval );
   }

   /***
   * Evaluates the days value and returns the expanded range of values.
   *
   * @param dateRange - The value to expand.
   *
   * @return A Vector of possible values for this range
    ***/

   public static Vector 
   getExpandedDays( String dateRange )
   {
      return getExpandedX( dateRange, 1, 31 );
   }

   /***
   * Evaluates the hours value and returns the expanded range of values.
   *
   * @param dateRange - The value to expand.
   *
   * @return A Vector of possible values for this range
   ***/

   public static Vector 
   getExpandedHours( String dateRange )
   {                        
      return getExpandedX( dateRange, 0, 23 );
   }

    /***
    * Evaluates the minutes value and returns the expanded range of values.
    *
    * @param dateRange - The value to expand.
    *
    * @return A Vector of possible values for this range
    ***/

   public static Vector
   getExpandedMinutes( String dateRange )
   {
      return getExpandedX( dateRange, 0, 59 );
   }

   /***
   * Evaluates the months value and returns the expanded range of values.
   *
   * @param dateRange - The value to expand.
   *
   * @return A Vector of possible values for this range
   ***/

   public static Vector
   getExpandedMonths( String dateRange )
   {
      return getExpandedX( dateRange, 1, 12 );
   }

   /***
   * Evaluates the weekdays value and returns the expanded range of values.
   *
   * @param dateRange - The value to expand.
   *
   * @return A Vector of possible values for this range
   ***/
   public static Vector
   getExpandedWeekdays( String dateRange )
   {            
      return getExpandedX( dateRange, 0, 6 );
   }
   
   /***
   * Expand one of the calendar fields. Because of their similarity in
   * operation, months, days, hours, etc. are all handled by this method.
   *
   * @param dateRange - The field to expand.
   * @param min - The minimum value possible in the field.
   * @param max - The maximum value possible in the field.
   * @return A vector of integer elements in the field.
   ***/

   private static Vector
   getExpandedX( String dateRange, int min, int max )
   {
      // The size is only the initial capacity. The result may hold more values than this because
      // duplicates are kept.
      Vector retval = new Vector((max-min) + 1);

      // Only an exact "*" selects the whole min..max span. Null throws NullPointerException.
      if ( dateRange.equals("*") )
      {
         for ( int i = min; i <= max; i++ )
         {
            retval.addElement(new Integer(i));
         }
      }
      else
      {
         // Each comma item is a single number or an inclusive "a-b" range. "1-3,5" gives [1, 2, 3,
         // 5]. Values keep input order and duplicates, and are never checked against min or max.
         StringTokenizer st = new StringTokenizer( dateRange, "," );

         while ( st.hasMoreTokens() )
         {
            String        range = st.nextToken();
            int           index = range.indexOf("-");

            if ( index >= 0 )
            {
               int prefix = toInt( range.substring(0,index) );
               int suffix = toInt( range.substring(index+1) );

               // A reversed range such as "5-1" adds nothing.
               while ( prefix <= suffix )
               {
                  retval.addElement(new Integer(prefix));

                  prefix++;
               }
            }
            else
            {
               retval.addElement(new Integer(toInt(range)));
            }
         }
      }

      return retval;
   }

   /***
   * Accessor for hours field
   *
   * @return The hours field value
   ***/

   public String 
   getHours()
   {
      return this.hours;
   }

   /***
    * Accessor to get hours as int
    *
    * @return the hour, -1 if it is not a single integer
   ***/

   public int 
   getHoursInt()
   {
      if ( isInt(hours) == true )
      {
         return toInt(hours);
      }
      else
      {
         return -1;
      }
   }

   /***
   * Accessor for expanded hours
   *
   * @return A Vector of the expanded hours
   ***/

   public Vector 
   getHoursVector()
   {
      return getExpandedHours( this.hours );
   }

   /***
   * Generate a valid display line
   *
   * @return The generated string
   ***/

   public String 
   getLine()
   {
      return getEntryAsString();
   }

   /***
   * Accessor for minutes field
   *
   * @return The minutes field value
   ***/
   
   public String
   getMinutes()
   {
      return this.minutes;
   }

   /***
   * Accessor to get minutes as int
   *
   * @return the minute, -1 if it is not a single integer
   ***/

   public int
   getMinutesInt()
   {
      if ( isInt(minutes) == true )
      {
         return toInt(minutes);
      }
      else
      {
         return -1;
      }
   }
   
   /***
   * Accessor for expanded minutes
   *
   * @return A Vector of the expanded minutes
   ***/

   public Vector
   getMinutesVector()
   {
      return getExpandedMinutes( this.minutes );
   }

   /***
   * Accessor for months field
   *
   * @return The months field value
   ***/

   public String 
   getMonths()
   {
      return this.months;
   }

   /***
   * Accessor to get months as int
   *
   * @return the month, -1 if it is not a single integer
   ***/

   public int 
   getMonthsInt()
   {
      if ( isInt(months) == true )
      {
         return toInt(months);
      }
      else
      {
         return -1;
      }
   }

   /***
   * Accessor for expanded months
   *
   * @return A Vector of the expanded months
   ***/

   public Vector 
   getMonthsVector()
   {
      return getExpandedMonths( this.months );
   }

   /***
    * Accessor for entry name
    *
    * @return The name value
    ***/

   public String
   getName()
   {
     return this.name;
   }

   /***
   * Accessor for weekdays field
   *
   * @return The weekdays field value
   ***/

   public String 
   getWeekdays()
   {
      return this.weekdays;
   }

   /***
   * Accessor to get weekdays as int
   *
   * @return the weekday, -1 if it is not a single integer
   ***/

   public int 
   getWeekdaysInt()
   {
      if ( isInt(weekdays) == true )
      {
         return toInt(weekdays);
      }
      else
      {
         return -1;
      }
   }

   /***
   * Accessor for expanded weekdays
   *
   * @return A Vector of the expanded weekdays
   ***/

   public Vector 
   getWeekdaysVector()
   {
      return getExpandedWeekdays( weekdays );
   }

   /***
    * Test if a string is an integer
    *
    * @return True if the string is not null and parses as an integer
    ***/
   private static boolean
   isInt( String value )
   {
      // Accepts anything Integer.parseInt accepts, including a leading minus sign.
      if ( value != null )
      {
         boolean retval = true;

         try
         {
            Integer.parseInt( value );
         }
         catch ( NumberFormatException e )
         {
            retval = false;
         }

         return retval;
      }
      else
      {
         return false;
      }
   }

   /***
   * Mutator for command field
   *
   * @param command - The command to process
   ***/
    
   public void 
   setCommand( String command )
   {
      this.command = command;
   }

   /***
   * Mutator for comments field
   *
   * @param comments - The value to set the comments
   ***/

   public void
   setComments( String comments )
   {
      this.comments = comments;
   }

   /***
   * Mutator for days field
   *
   * @param days - The value to set the days.
   ***/

   public void 
   setDays( String days )
   {
      this.days = days;
   }

   /***
   * Mutator for hours field
   *
   * @param hours - The value to set the hours.
   ***/

   public void 
   setHours( String hours )
   {
      this.hours = hours;
   }
    
   /***
   * Mutator for minutes field
   *
   * @param minutes - The minutes field.
   ***/
    
   public void 
   setMinutes( String minutes )
   {
      this.minutes = minutes;
   }

   /***
   * Mutator for months field
   *
   * @param months - The value to set the months.
   ***/

   public void 
   setMonths( String months )
   {
      this.months = months;
   }

   /***
    * Mutator for name field
    *
    * @param name - The name to use
    ***/

   public void
   setName( String name )
   {
     this.name = name;
   }

   /***
   * Mutator for weekdays field
   *
   * @param weekdays - The value to set the weekday.
   ***/

   public void 
   setWeekdays( String weekdays )
   {
      this.weekdays = weekdays;
   }
    
   /***
   * Converts a string to an integer value.
   *
   * @param value - The value to convert.
   *
   * @return int - The converted value.
   ***/

   private static int
   toInt( String value )
   {
      return Integer.parseInt( value );
   }

   /**
    * This is a labelled multi-line dump of every field. It is not crontab syntax; getEntryAsString
    * produces that.
    */
   public String toString()
   {
       StringBuffer retval = new StringBuffer("");
       retval.append("Name:     "+this.name+"\n");
       retval.append("Comments: "+this.comments+"\n");
       retval.append("Command:  "+this.command+"\n");
       retval.append("Minutes:  "+this.minutes+"\n");
       retval.append("Hours:    "+this.hours+"\n");
       retval.append("Weekdays: "+this.weekdays+"\n");
       retval.append("Days:     "+this.days+"\n");
       retval.append("Months:   "+this.months+"\n");
       return retval.toString();
   }
}
