/*
 * Reads layout and data text resources, mostly from the classpath through
 * MetodiUtili.getInputStreamDati. It splits lines on '*' and returns their fields as String arrays
 * in Vectors, or returns a whole file as a StringBuffer. A beans table, loaded lazily and cached
 * in hTipiBeans, maps each type code to a fixed length, with "0" meaning none. leggiTabella and
 * leggiTesta use it to decide whether a field's length comes from that table or from the line.
 * Every failure is rethrown as an IOException whose message names a file, and leggiFile alone
 * reads a filesystem path.
 */
package zallavo.IDTE.studi2011.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2011.telematico.parametri.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Classe che consente di leggere i file delle risorse dati_gerico.
 */

public class LeggiRisorse  {
	
	private Hashtable 		   hTipiBeans   					  = null;
	/**
	 * Resource name that leggiTipiBeans passes to MetodiUtili.getInputStreamDati; it is
	 * slash-separated, unlike the dotted names in IConst_risorse.
	 */
	private String 			   percorsoBeans 					  = "zallavo/IDTE/studi2011/risorse/dati/beans.txt";
	
	/**
	 * Sets the beans table read by getHTipiBeans; a different path drops the loaded one.
	 */
	protected void setPercorsoBeans(String percorsoBeans)
	{
		// Setting the path already held keeps the cached table, and a null argument throws
		// NullPointerException.
		if (!percorsoBeans.equals(this.percorsoBeans)) hTipiBeans = null;
		this.percorsoBeans = percorsoBeans;
	}
    
	//carico il file delle dimensioni dei beans per i copy rielaborati
	private Hashtable getHTipiBeans() throws IOException
	{
		// If leggiTipiBeans throws, the field stays null and the next call tries again.
		if (hTipiBeans == null)
		{
			hTipiBeans = leggiTipiBeans();
		}

		return hTipiBeans;
	}
    
	public Vector leggiCodiciStudio() throws IOException 
    {
		InputStream is = null;
		try
		{
		    is = this.getClass().getResourceAsStream (
		            								MetodiUtili.getInputStreamDati(
		            										"zallavo.IDTE.studi2011.risorse.telem.dati_gerico.grcfile.txt"
		        					                )
		                                            );
	        // getResourceAsStream returns null for an absent resource. Turning that null into
	        // FileNotFoundException makes the first catch report the file as not found.
	        if (is == null) throw new FileNotFoundException ();
			LineNumberReader lettore = new LineNumberReader(new InputStreamReader(is));
			Vector vCodAttivita = new Vector();
			String linea = lettore.readLine();
			StringTokenizer st = null;
			String codiceAtt = null;
			String codiceStudio = null;
			
			while (linea != null)
			{
				// StringTokenizer drops empty fields, so "a**b*c" gives the pair {"a","c"}. A line
				// with fewer than three fields throws NoSuchElementException, which the last catch
				// reports as a malformed file.
				st = new StringTokenizer(linea,"*");				
				codiceAtt = st.nextToken();
				st.nextToken();
				codiceStudio = st.nextToken();
				vCodAttivita.addElement( new String[]{codiceAtt,codiceStudio});
				linea = lettore.readLine();
			}
			
			lettore.close();
			lettore = null;
			linea = null;
			st = null;				
			codiceAtt = null;
			codiceStudio = null;
			return vCodAttivita;
		}
	    catch(FileNotFoundException fnfe)
	    {
	    	 throw new IOException ("File zallavo.IDTE.studi2011.risorse.telem.dati_gerico.grcfile.txt non trovato");
		}
		catch(IOException io)
		{
		    throw new IOException ("Errore nella lettura del " + "file zallavo.IDTE.studi2011.risorse.telem.dati_gerico.grcfile.txt");
		}
	    catch(Exception e){
	        throw new IOException ("Errore nella lettura del file : " + "file zallavo.IDTE.studi2011.risorse.telem.dati_gerico.grcfile.txt errato ");
		    
	    }
		finally
		{
			// Closes the raw stream on every path, including the error paths where lettore was
			// never closed.
			if (is != null) is.close();
		}
    }
    
	/*
	 * Data in input la stringa contenente il nome del file
	 * ne restituisce le righe che iniziano con QRSTUX
	 * 
	 */
    public Vector leggiFile(String nomeFile) throws IOException 
    {
        try 
        {
            // A relative path is resolved against the working directory, and an empty line never
            // passes the first-letter test.
            FileReader fr = new FileReader(nomeFile);
            BufferedReader br = new BufferedReader(fr);
            String linea = "";
            Vector vecRecord = new Vector();

            linea = br.readLine();

            while (linea != null) {

                if (linea.startsWith("Q") || linea.startsWith("R") || linea.startsWith("S")
                        || linea.startsWith("T") || linea.startsWith("U") || linea.startsWith("X")) {
                    vecRecord.addElement(linea);
                }

                linea = br.readLine();
            }

            br.close();
            fr.close();
            return vecRecord;
            
        } catch (FileNotFoundException fnfe) {
            throw new IOException("File " + nomeFile + "non trovato");
        } catch (IOException io) {
            throw new IOException("Errore nella lettura del " + "file " + nomeFile);
        } 
        catch(Exception e) {
            throw new IOException("Errore nella lettura del " + "file " + nomeFile);
        }

    }    

    /*
     * Metodo che restituisce una stringbuffer rappresentante il file di help degli errori.
     */
    public StringBuffer leggiFileHelp(String nomeFile) throws IOException
    {
        
        try 
        {
         
            // An absent resource gives a null stream, and wrapping it throws NullPointerException,
            // so it reaches the last catch as a read error.
            LineNumberReader br = new LineNumberReader (new InputStreamReader(this.getClass ().
							   		getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFile))));
            String linea = "";
            StringBuffer sb = new StringBuffer();
            
            linea = br.readLine();

            while (linea != null) 
            {	
                // Every line, the last included, is terminated with "\r\n" whatever the platform's
                // separator.
                sb.append(linea+"\r\n");
                linea = br.readLine();
            }
            
            br.close();
            return sb;
            
        } catch (FileNotFoundException fnfe) {
            throw new IOException("File " + nomeFile + "non trovato");
        } catch (IOException io) {
            throw new IOException("Errore nella lettura del " + "file " + nomeFile);
        } catch(Exception e) {
            throw new IOException("Errore nella lettura del " + "file " + nomeFile);
        }            
               
    }
	/*
	 * Metodo che carica in una vector gli elementi di una riga di un file e le relative lunghezze
	 * e lo restituisce all'oggetto richiedente
	 */
	

    public Vector leggiTabella(Vector specifichePos, String fileTabella, boolean isRecordR) throws IOException 
    {
		// Appends one {description, length} pair per field line to specifichePos and returns that
		// same Vector.
		InputStream is = null;
		try 
		{
		    is = this.getClass().getResourceAsStream (
		            								MetodiUtili.getInputStreamDati(fileTabella));
			if (is == null) throw new FileNotFoundException ();
			LineNumberReader lettore = new LineNumberReader(new InputStreamReader(is));		    		    
		    String linea = "";
			String tipo = "";
			String codice = "";
			String lunghezza = "";
			String descrizione = "";
			linea = lettore.readLine();
			// The first line is read and discarded, so scanning starts at the second.
			linea = lettore.readLine();
			StringTokenizer st = null;

			// Scanning stops at end of file, at a header starting with one of these four prefixes,
			// or at [pannelli] through the break below.
			while ((linea != null) 
			        && (!linea.startsWith("[T*Personale")) 
			        && (!linea.startsWith("[Y*Modello M"))
			        && (!linea.startsWith("[Z*Modello N"))
			        && (!linea.startsWith("[Q*Calcolo"))) 
			{

					if (linea.startsWith("[") || linea.startsWith("-") || linea.startsWith("(")) 
					{
					    // After a '-' line, reading skips ahead to the next line beginning with
					    // '[' or '('. That line is tested only against the two headers below, not
					    // against the stop prefixes, and the readLine at the end of the loop then
					    // passes over it.
					    if(linea.startsWith("-"))   
					        while( (!linea.startsWith("[")) && (!linea.startsWith("(")) ) linea = lettore.readLine ();

					    if(linea.trim().equalsIgnoreCase("[pannelli]")) break;
					    
					    // The lines of this section are skipped up to the next header, and the
					    // readLine at the end of the loop then passes over that header too.
					    // Reaching end of file here throws NullPointerException, which is reported
					    // as a malformed file.
					    if(linea.trim().equalsIgnoreCase("[S*Dati Anagrafici*2]"))
					    {
					        linea = lettore.readLine ();
					        while(! linea.startsWith("[")){ linea = lettore.readLine (); }
					    }
					}
					else {
							// Field lines hold type*code*description, plus a fourth length field
							// that is read only when the beans table gives the type no length. A
							// trailing "#O" is cut, so "abc#O" becomes "abc".
							st = new StringTokenizer(linea,"*");
							tipo = st.nextToken();
							codice = st.nextToken();
							descrizione = st.nextToken ();
							if(descrizione.endsWith("#O")) descrizione = descrizione.substring (0, descrizione.length() - 2);
							
							if(descrizione.equalsIgnoreCase("Ricavo/Compenso stimato")) descrizione = "Ricavo/Compenso puntuale";
							
							if(codice.equalsIgnoreCase("OmocodiceCAF")) descrizione = "Flag omocodice CAF";
							else if(codice.equalsIgnoreCase("Omocodice")) descrizione = "Flag omocodice";
							
							
                            // A type missing from the beans table makes get return null and
                            // toString throw, which is reported as a malformed file. A stored "12"
                            // sets the length to "12", while "0" takes the length from the line.
                            if (Integer.parseInt(getHTipiBeans().get (tipo).toString()) > 0)
                                lunghezza = getHTipiBeans().get (tipo).toString();
                            else lunghezza = st.nextToken() ;
                            
							// The test looks at the whole line, so a description that ended in
							// "#O" also turns the description into "#" unless the code starts with
							// K. The length is cut at its first '#', so "5#" becomes "5".
							if(((linea.indexOf("#") != -1) && (!codice.startsWith("K"))) || codice.compareTo("SCM1") == 0) 
							{
							    descrizione = "#";
							    int pos = lunghezza.indexOf("#");
							    if(pos != -1)lunghezza = lunghezza.substring(0, pos);
							}
							// Only a K code can reach this point with "#O" still on the length,
							// because any other line containing '#' was cut above.
							if(lunghezza.endsWith("#O")) lunghezza = lunghezza.substring (0, lunghezza.length() - 2);
							specifichePos.addElement(new String[]
							{
							        descrizione, 
							        lunghezza
							});
					   }
				
						linea            = lettore.readLine();
						st               = null;
			  }  	

			lettore.close();
			is.close();
			lettore = null;
			is = null;
			linea = null;
			tipo = null;
			codice = null;
			lunghezza = null;
            return specifichePos;
		    
		} catch (FileNotFoundException fnfe) {
            throw new IOException("File " + fileTabella + " non trovato");
        } catch (IOException io) {
            throw new IOException("Errore nella lettura del " + "file " + fileTabella.toLowerCase());
        } catch(Exception e){
            throw new IOException("Errore nella lettura : il file " + fileTabella.toLowerCase() + " e\'errato ");
        } finally {
            if (is != null) is.close();
        }
    }
	

	/**
	 * Runs the same scan as leggiTabella over a header file, with these differences: every line is
	 * read and '[' lines are skipped. Each entry is {code, length}, where code is the third field,
	 * and a '#' anywhere in the line replaces the code with "#" for any code.
	 */
	public void leggiTesta(Vector specifichePos, String nomeFileTesta) throws IOException 
    {
		InputStream is = null;
		try 
		{
		    is = this.getClass().getResourceAsStream (
            								MetodiUtili.getInputStreamDati(nomeFileTesta));
			if (is == null) throw new FileNotFoundException ();

			LineNumberReader lettore = new LineNumberReader(
					new InputStreamReader(is));		    
		    
			String linea = "";
			String tipo = "";
			String codice = "";
			String lunghezza = "";
			linea = lettore.readLine();
			StringTokenizer st = null;

			while (linea != null) 
			{
					// le righe di sezione vengono saltate
					if (!linea.startsWith ("[")) 
					{
						st = new StringTokenizer (linea, "*");
						tipo = st.nextToken ();
						st.nextToken();
						codice = st.nextToken();
						if (Integer.parseInt (getHTipiBeans().get (tipo).toString()) > 0)
		                    lunghezza = getHTipiBeans().get (tipo).toString ();
						else lunghezza = st.nextToken () ;
						if((linea.indexOf("#") != -1) || codice.compareTo("SCM1") == 0) 
						{
							codice = "#";
						    int pos = lunghezza.indexOf ("#");
						    if(pos != -1) lunghezza = lunghezza.substring (0, pos);
						}


						specifichePos.addElement(new String[]
						{
							codice, 
							lunghezza
						});
					}
					linea = lettore.readLine();
					st    = null;
			  }  	

			lettore.close();
			is = null;
			linea = null;
			tipo = null;
			codice = null;
			st     = null;
			lunghezza = null;
			return;

		} catch (FileNotFoundException fnfe) {
            throw new IOException("File " + nomeFileTesta + " non trovato");
        } catch (IOException io) {
            throw new IOException("Errore nella lettura del " + "file " + nomeFileTesta);
        } catch(Exception e){
            throw new IOException("Errore nella lettura : il file " + nomeFileTesta + " e\'errato ");
        } finally {
            if (is != null) is.close();
        }
    }       
    
  /**
   * Metodo che legge la tabella contenente le tipologie di oggetti che sono contenuti 
   * nei BEANS con specificato ovviamente la loro dimensione.
   */
    public Hashtable leggiTipiBeans() throws IOException 
    {
        // Each line gives a key, the text before its first '=', and a value, the text after its
        // first '*', or "0" when there is none. So "T=x*12" maps T to "12" and "T=x" maps T to
        // "0". A later duplicate key overwrites the earlier one, and an empty line throws
        // NoSuchElementException, reported as a malformed file.
        LineNumberReader lettore = null;
        try 
        {
            // Each call builds a new table from the resource; only getHTipiBeans keeps one.
            Hashtable hTipiBeans = new Hashtable();
    	    // A missing resource gives a null stream, which fails in the InputStreamReader
    	    // constructor and is reported by the last catch.
    	    lettore = new LineNumberReader(new InputStreamReader (this.getClass().getResourceAsStream (
    											MetodiUtili.getInputStreamDati(percorsoBeans))));
    		
    	    String linea = "";
    		String tipo = "";
    		String lunghezza = "";
    		linea = lettore.readLine();
    		StringTokenizer st = null;
    
    		while (linea != null) {              
    			st = new StringTokenizer(linea,"=");
    			tipo = st.nextToken();
    		
    			st = new StringTokenizer(linea,"*");
    			st.nextToken();
    	    		
    			if (st.hasMoreElements())
    			    lunghezza = st.nextToken();
    			else lunghezza = "0";
    			
    			hTipiBeans.put(tipo,lunghezza);
    			linea    = lettore.readLine();
    			st       = null;
    		}  	
    
    		lettore.close();
    		return hTipiBeans;
    		
    	} catch (FileNotFoundException fnfe){
    		throw new IOException("File zallavo.IDTE.studi2011.risorse.telem.dati_gerico.beans.txt non trovato");
    	} catch (IOException io) {
    		throw new IOException("Errore nella lettura del file zallavo.IDTE.studi2011.risorse.telem.dati_gerico.beans.txt");
    	} catch(Exception e){	        
    	    throw new IOException("Errore in lettura del file : file zallavo.IDTE.studi2011.risorse.telem.dati_gerico.beans.txt errato ");
    	    
    	} finally {
    	    if (lettore != null) lettore.close();
    	}       
    }    

    /**
     * Loads the table from the default path and prints it to standard output; a failure prints its
     * stack trace.
     */
    public static void main(String args[])
    {
        try
        {
         LeggiRisorse l = new LeggiRisorse();
         Hashtable h = l.leggiTipiBeans();
         System.out.println(h);
        }
        catch(IOException io)
        {
            io.printStackTrace();
            
        }
    }

  
    
}
