/*
 * Gathers string constants. Three are read from the running JVM when the interface is first
 * initialised. The rest are resource names, each made of a dotted base path, a dotted file name
 * and a type suffix. The base paths come first, then the suffixes, then the file names built from
 * them, so every file name depends only on constants declared above it.
 */
package zallavo.IDTE.studi2011.telematico.parametri.modelEntity;

import java.io.File;

/**
 * Resource names here are dot-separated and end in a type suffix; FILE_GERICO_TESTA, for example,
 * is "zallavo.IDTE.studi2011.risorse.telem.dati_gerico.testa.txt". The String constants built only
 * from literals are copied into the classes that use them, so those classes must be rebuilt after
 * a change.
 */
public interface IConst_risorse {
	
	/**
	 * Read from system properties once, at interface initialisation, for example "\n" on Linux and
	 * "\r\n" on Windows. Since they are method results rather than literals, they are not
	 * compile-time constants and reflect the JVM that loads the interface.
	 */
	public final static String LINE_SEPARATOR      = System.getProperty("line.separator");
	/**
	 * Also read at run time: "/" on Unix-like systems and "\\" on Windows.
	 */
	public final static String FILE_SEPARATOR      = System.getProperty("file.separator");
	/**
	 * A one-space name is resolved against the working directory and the trailing space is
	 * trimmed, which leaves the directory with a separator at its end. With working directory
	 * /home/app the absolute path is "/home/app/ " and the result is "/home/app/".
	 */
	public final static String PATH_INIZIALE       = new File(" ").getAbsolutePath().trim();

	//path risorse 
	public final static String PATH 			    = "zallavo.IDTE.studi2011.risorse.telem";
	/**
	 * Does not sit under the risorse.telem base, and this interface appends no suffix to it.
	 */
	public final static String PATH_DATI_VISUALIZZATORE   = "zallavo.IDTE.studi2011.telematico.parametri.studi.EstraiValori";
	/**
	 * Unlike the other bases this one ends in a dot, so a name can be appended to it with no
	 * separator of its own.
	 */
	public final static String PATH_DATI_CALCOLO       	   = "zallavo.IDTE.studi2011.telematico.parametri.gericomotore.calcolo.";
	public final static String PATH_DECOD 			= "zallavo.IDTE.studi2011.risorse.telem.decod";
	public final static String PATH_ANOMALIE       	= "zallavo.IDTE.studi2011.risorse.telem.anomalie";
	public final static String PATH_GERICO 		   	= "zallavo.IDTE.studi2011.risorse.telem.dati_gerico";
	public final static String PATH_GERICOAS 	    	= "zallavo.IDTE.studi2011.risorse.telem.dati_as";	
	public final static String PATH_PARAMETRI 		= "zallavo.IDTE.studi2011.risorse.telem.parametri";	
	
	
	/**
	 * Type suffixes, appended last; every FILE_ constant below uses SUFFISSO_DATI.
	 */
	public final static String SUFFISSO_DATI 		 = ".txt";	
	public final static String SUFFISSO_MATRICI 	 = ".ser";	
	public final static String SUFFISSO_PARAMETRI 	 = ".prm";

	public static final String FILE_GERICO_TESTA					 = PATH_GERICO + ".testa"					  + SUFFISSO_DATI;	
	public static final String FILE_GERICO_NATGIUR						    	= PATH_GERICO + ".nat_giur"			+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_GRCFILE							 	= PATH_GERICO + ".grcfile"		    + SUFFISSO_DATI;	
	public static final String FILE_GERICO_SETTMERC_TG61						= PATH_GERICO + ".settmerctg61"		+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_SETTMERC_TM03						= PATH_GERICO + ".settmerctm03"		+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_CC								    = PATH_GERICO + ".cc"				+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_BEANS								= PATH_GERICO + ".beans"			+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_PROVINCIE  						 	= PATH_GERICO + ".provincie"	 	+ SUFFISSO_DATI;
	/**
	 * Evaluates to the same name as FILE_GERICO_GRCFILE,
	 * "zallavo.IDTE.studi2011.risorse.telem.dati_gerico.grcfile.txt", so both constants refer to
	 * one resource.
	 */
	public static final String FILE_GERICO_INSTALLATI  						 	= PATH_GERICO + ".grcfile"	 		+ SUFFISSO_DATI;
	public static final String FILE_GERICO_MATTONE_F						    = PATH_GERICO + ".mattonef"			+ SUFFISSO_DATI;			
	public static final String FILE_GERICO_MATTONE_G 						 	= PATH_GERICO + ".mattoneg"		 	+ SUFFISSO_DATI;
	public static final String FILE_GERICO_TRASPRO							 	= PATH_GERICO + ".traspro"			+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_STUDIEURO						 	    = PATH_GERICO + ".studi_euro"		+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_MARGINALI     						= PATH_GERICO + ".marginali"		+ SUFFISSO_DATI;	
	public static final String FILE_GERICO_DESCTER							 	= PATH_GERICO + ".descter"			+ SUFFISSO_DATI;				
	public static final String FILE_GERICO_SG50UPROV							 = PATH_GERICO + ".sg50tpro"		+ SUFFISSO_DATI;
	public static final String FILE_GERICO_SG50UREG							 	= PATH_GERICO + ".sg50treg"			+ SUFFISSO_DATI;
	public static final String FILE_GERICO_SETTMERC_BEVANDE						= PATH_GERICO + ".settmercbevande"	+ SUFFISSO_DATI;
	
	
	//File Analisi Studi
	public static final String FILE_AS_TESTA					    	    = PATH_GERICOAS + ".testaas"			+ SUFFISSO_DATI;		
	public static final String FILE_AS_TESTAM				    		    = PATH_GERICOAS + ".testam"				+ SUFFISSO_DATI;			
	public static final String FILE_AS_TESTAN				    		    = PATH_GERICOAS + ".testan"				+ SUFFISSO_DATI;			
	public static final String FILE_AS_ANNOSEPAM			    		    = PATH_GERICOAS + ".annosepam"			+ SUFFISSO_DATI;	
	public static final String FILE_AS_ANNOSEPAN			                = PATH_GERICOAS + ".annosepan"			+ SUFFISSO_DATI;	
	public static final String FILE_AS_CODATTIV				    		    = PATH_GERICOAS + ".codattiv"			+ SUFFISSO_DATI;			
	public static final String FILE_AS_CODSTUDI                             = PATH_GERICOAS + ".codstudi"           + SUFFISSO_DATI;
	public static final String FILE_AS_CODINDEX			    		        = PATH_GERICOAS + ".codIndex"			+ SUFFISSO_DATI;	
	public static final String FILE_AS_CODICI				    		    = PATH_GERICOAS + ".codici"				+ SUFFISSO_DATI;			
	public static final String FILE_AS_IMPRESA				                = PATH_GERICOAS + ".impresa"			+ SUFFISSO_DATI;			
	public static final String FILE_AS_MULTIPLI			    		        = PATH_GERICOAS + ".multipli"			+ SUFFISSO_DATI;	
	public static final String FILE_AS_COEFFICIENTI		                    = PATH_GERICOAS + ".coefficientias"		+ SUFFISSO_DATI;
	
	//File parametri

	public static final String FILE_PARAMETRI_TESTA			    		    = PATH_PARAMETRI + ".testa_parametri"	+ SUFFISSO_DATI;	
	public static final String FILE_PARAMETRI 			    		 		= PATH_PARAMETRI + ".parametri"			+ SUFFISSO_DATI;
	public static final String FILE_PARAMETRI_ATTIVITA                      = PATH_PARAMETRI + ".atti2007"		    + SUFFISSO_DATI;
	public static final String FILE_PARAMETRI_ATTIVITA_93                   = PATH_PARAMETRI + ".attivita"		    + SUFFISSO_DATI;
	public static final String FILE_PARAMETRI_ATTIVITA_RACCORDO             = PATH_PARAMETRI + ".raccordo19932007"	+ SUFFISSO_DATI;
	
	//file vari	
	public static final String FILE_ANOMALIE_HELP  					 		= PATH_ANOMALIE + ".help"		 	+ SUFFISSO_DATI;
	public static final String FILE_DECOD_ERRORI   					 		= PATH_DECOD    + ".erroristudi"	+ SUFFISSO_DATI;
	

}
