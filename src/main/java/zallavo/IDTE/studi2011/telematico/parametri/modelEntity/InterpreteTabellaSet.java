/*
 * Builds, at construction, an in-memory model of a table resource divided by bracketed headers.
 * leggi reads every line and prepends "[S*Testa]" when the first line is not a header. interpreta
 * then cuts the lines into SezioneTabella ranges that run from one header to the next, or to the
 * end. The first "[pannelli]" line also yields a SezioneTabellaPannelli built from that index to
 * the end, and the getters return what was built.
 */
package zallavo.IDTE.studi2011.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2011.telematico.parametri.libreria.io.MyBufferedReader;
import zallavo.IDTE.studi2011.telematico.parametri.libreria.util.MyArray;
import zallavo.IDTE.studi2011.telematico.parametri.modelSession.SezioneTabella;
import zallavo.IDTE.studi2011.telematico.parametri.modelSession.SezioneTabellaPannelli;
import zallavo.IDTE.studi2011.telematico.parametri.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class InterpreteTabellaSet {
	private 	String 					nomeFile				= null;
	private 	SezioneTabella[]	  	sezioni		    	    = null;
	private     SezioneTabellaPannelli  sezionePannelli         = null;
	

	public InterpreteTabellaSet(String nomeFile)
	{
		this.nomeFile = nomeFile;
		leggi();
	}

	// restituisce la sezione delle pagine dei pannelli
	public SezioneTabellaPannelli getSezioneTabellaPannelli()
	{
		return this.sezionePannelli;
	}
	public SezioneTabella[] getSezioni()
	{
		return this.sezioni;
	}

	/**
	 * Matches getRecord case-insensitively and returns an empty array when nothing matches.
	 */
	public SezioneTabella[] getSezioniPerTipo(String tipo)
	{
		Vector sezioniTipo = new Vector();
		for (int i = 0; i < sezioni.length; i++)
		{
		    if(sezioni[i].getRecord().equalsIgnoreCase(tipo))
			{
				sezioniTipo.addElement(sezioni[i]);
			}
		}

		SezioneTabella[] sezioniPerTipo = new SezioneTabella[sezioniTipo.size()];
		sezioniTipo.copyInto(sezioniPerTipo);
		return sezioniPerTipo;
	}

	private void interpreta(String[] righe)
	{
	    int start					   	 = -1;
		int end						   	 = -1;
		Vector temp				    	 = new Vector();
		
		for (int i = 0; i < righe.length; i++)
		{
			String riga = righe[i].trim();
		    

	    	//setto riferimento al modello dei pannelli :
		   	if(riga.equalsIgnoreCase("[pannelli]"))
		   	{
		   	    // When a section is open, the [pannelli] header closes it and the i-- below makes
		   	    // the loop visit that header again. The second visit hits this break, so
		   	    // [pannelli] and the lines after it form no SezioneTabella.
		   	    if(this.sezionePannelli!=null)			break;
		   	    
		   		this.sezionePannelli = new SezioneTabellaPannelli(righe, i, (righe.length));
		   	}
			
			// The last line also counts as a boundary so that the final section gets closed; its
			// end is i + 1 so that the line itself is included.
			if (isSezione(riga)||(i == (righe.length-1)))
			{
				if (start == -1)
				{
					start	= i;
				}
				else
				{
					if(i==(righe.length-1))
					{
					    end = i + 1;
					
					}
					else
					{
					    end = i;
					}
				}
			}
			  // A line reading mattonef or mattoneg names a resource whose lines are passed to
			  // MyArray.replace at start + 1 and start + 2. righe is reassigned, so later indexes
			  // refer to the new array. A failed read leaves righe unchanged.
			  if (riga.equalsIgnoreCase("mattonef") || riga.equalsIgnoreCase("mattoneg"))
			  {
			      MyBufferedReader mattone;
				try {
					mattone = 
						new MyBufferedReader (
								new InputStreamReader (
										this.getClass().getResourceAsStream (
																MetodiUtili.getInputStreamDati (
																		MetodiUtili.getPathFileDatiGerico(riga.toLowerCase() + ".txt")))));
					
					String [] righeMattone = mattone.readLines ();
					mattone.close ();
					MyArray myRighe = new MyArray (righe);
					righe = (String[]) myRighe.replace (start + 1, start + 2, righeMattone).arrayValue ();

				} catch (IOException e) 
				{
				}
			  }
			
			if((start > -1)&&(end > -1))
			{
			    
				temp.addElement(new SezioneTabella(righe, start, end));
				start = end = -1;
				// Steps back so that the header which closed this section is seen again and opens
				// the next one. For example, with headers at 0 and 5 in 8 lines, the sections are
				// [0,5) and [5,8).
				i--;
			}
		}
		this.sezioni = new SezioneTabella[temp.size()];
		temp.copyInto(this.sezioni);
	}

	private boolean isSezione (String riga)
	{
	    if (riga.startsWith ("[") && riga.endsWith ("]")) return true;
	    return false;
	}

	private void leggi()
	{
		Vector v = new Vector();
		try 
		{
			BufferedReader  raf  = new BufferedReader 
										(
												new InputStreamReader(this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFile)))
										);
			String riga = raf.readLine();
			// The added header turns the lines before the first real header into a section of
			// their own. An empty resource gives no lines and so no sections.
			if(riga != null && !isSezione(riga)) v.addElement("[S*Testa]");
			while (riga != null)
			{
				v.addElement(riga);
				riga = raf.readLine();
			}

			raf.close();
		}
		catch (IOException ioe) { ioe.printStackTrace(); }

		// After a read error, the lines read so far are still interpreted.
		String[] righeTabella = new String[v.size()];
		v.copyInto(righeTabella);
		this.interpreta(righeTabella);
	}
}
