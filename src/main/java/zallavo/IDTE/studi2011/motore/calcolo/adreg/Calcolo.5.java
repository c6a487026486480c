package zallavo.IDTE.studi2011.motore.calcolo.adreg;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import java.util.Hashtable;

/**
 * Each instance holds its own table of economic indicators, mapping a study code such as "UD23U"
 * to the names of the indicators that apply to it. The table starts empty and is filled only by
 * impostaIndicatoriPerStudio.
 */
public abstract class Calcolo 
       implements ICalcolo, IEsito, GericoConstants 
{
    
	/**
	 * Tabella indicatori economici
	 */
	private Hashtable<String,String[]> tabellaIndicatoriEconomici = new Hashtable<String,String[]>();
    
	/**
	 * Metodo che imposta gli indicatori per ciascuno studio.
	 * Per gli studi con doppio tipo di reddito (1 e 2) gli indicatori dipendono dal tipo di reddito corrente.
	 */
	private void impostaIndicatoriPerStudio() {
		
		// Studio UD23U
		tabellaIndicatoriEconomici.put("UD23U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD05U
		tabellaIndicatoriEconomici.put("UD05U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD11U
		tabellaIndicatoriEconomici.put("UD11U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD15U
		tabellaIndicatoriEconomici.put("UD15U", new String[]{"DuScorte","ValAdd","ResaCap","MolVen"});
		
		// Studio UD31U
		tabellaIndicatoriEconomici.put("UD31U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD30U
		tabellaIndicatoriEconomici.put("UD30U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UD39U
		tabellaIndicatoriEconomici.put("UD39U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD40U
		tabellaIndicatoriEconomici.put("UD40U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD41U
		tabellaIndicatoriEconomici.put("UD41U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD42U
		tabellaIndicatoriEconomici.put("UD42U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD43U
		tabellaIndicatoriEconomici.put("UD43U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD44U
		tabellaIndicatoriEconomici.put("UD44U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD45U
		tabellaIndicatoriEconomici.put("UD45U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD46U
		tabellaIndicatoriEconomici.put("UD46U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD49U
		tabellaIndicatoriEconomici.put("UD49U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD01U
		tabellaIndicatoriEconomici.put("VD01U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio VD02U
		tabellaIndicatoriEconomici.put("VD02U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio VD06U
		tabellaIndicatoriEconomici.put("VD06U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD07A
		tabellaIndicatoriEconomici.put("VD07A", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD07B
		tabellaIndicatoriEconomici.put("VD07B", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD08U
		tabellaIndicatoriEconomici.put("VD08U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD10U
		tabellaIndicatoriEconomici.put("VD10U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD12U
		tabellaIndicatoriEconomici.put("VD12U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD13U
		tabellaIndicatoriEconomici.put("VD13U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD14U
		tabellaIndicatoriEconomici.put("VD14U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD18U
		tabellaIndicatoriEconomici.put("VD18U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio VD34U
		tabellaIndicatoriEconomici.put("VD34U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// Studio UD17U
		tabellaIndicatoriEconomici.put("UD17U", new String[]{"DuScorte","ValAdd","ResaCap", "MolVen"});	
		
		// Studio TD39U
		tabellaIndicatoriEconomici.put("TD39U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD40U
		tabellaIndicatoriEconomici.put("TD40U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD41U
		tabellaIndicatoriEconomici.put("TD41U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD42U
		tabellaIndicatoriEconomici.put("TD42U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD43U
		tabellaIndicatoriEconomici.put("TD43U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD44U
		tabellaIndicatoriEconomici.put("TD44U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD45U
		tabellaIndicatoriEconomici.put("TD45U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio TD46U
		tabellaIndicatoriEconomici.put("TD46U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TD49U
		tabellaIndicatoriEconomici.put("TD49U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio TM41U
		tabellaIndicatoriEconomici.put("TM41U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio UM34U
		tabellaIndicatoriEconomici.put("UM34U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio TM80U
		tabellaIndicatoriEconomici.put("TM80U", new String[]{"ValAdd","MolAdd","Ricarico"});
		
		// Studio TM82U
		tabellaIndicatoriEconomici.put("TM82U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio TM83U
		tabellaIndicatoriEconomici.put("TM83U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen"});
		
		// Studio TM84U
		tabellaIndicatoriEconomici.put("TM84U", new String[]{"DuScorte","MolAdd","Ricarico","ValAdd"});
		
		// Studio TM85U
		tabellaIndicatoriEconomici.put("TM85U", new String[]{"ValAdd","MolAdd","Ricarico"});
		
		// Studio UM86U
		tabellaIndicatoriEconomici.put("UM86U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio UD12U
		tabellaIndicatoriEconomici.put("UD12U", new String[]{"DuScorte","ValAdd","MolAdd","ResaCapVal","MolVen"});
		
		// Studio UM13U
		tabellaIndicatoriEconomici.put("UM13U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM48U
		tabellaIndicatoriEconomici.put("UM48U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM24U
		tabellaIndicatoriEconomici.put("UM24U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio UM40B
		tabellaIndicatoriEconomici.put("UM40B", new String[]{"ValAddGio","DuScorte","Ricarico"});
		
		// Studio UM39U
		tabellaIndicatoriEconomici.put("UM39U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM46U
		tabellaIndicatoriEconomici.put("UM46U", new String[]{"Ricarico","DuScorte","ValAdd"});
		
		// Studio UM31U
		tabellaIndicatoriEconomici.put("UM31U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM45U
		tabellaIndicatoriEconomici.put("UM45U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio TM87U
		tabellaIndicatoriEconomici.put("TM87U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio TM88U
		tabellaIndicatoriEconomici.put("TM88U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM41U
		tabellaIndicatoriEconomici.put("UM41U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM80U
		tabellaIndicatoriEconomici.put("UM80U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM82U
		tabellaIndicatoriEconomici.put("UM82U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM83U
		tabellaIndicatoriEconomici.put("UM83U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM84U
		tabellaIndicatoriEconomici.put("UM84U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM85U
		tabellaIndicatoriEconomici.put("UM85U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM01U
		tabellaIndicatoriEconomici.put("VM01U", new String[]{"DuScorte","Ricarico","ValAdd","ResaSupCom"});
		
		// Studio VM02U
		tabellaIndicatoriEconomici.put("VM02U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM03A
		tabellaIndicatoriEconomici.put("VM03A", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM03B
		tabellaIndicatoriEconomici.put("VM03B", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM03C
		tabellaIndicatoriEconomici.put("VM03C", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM03D
		tabellaIndicatoriEconomici.put("VM03D", new String[]{"DuScorte","Ricarico","ValAddGio"});
		
		// Studio VM04U
		tabellaIndicatoriEconomici.put("VM04U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM05U
		tabellaIndicatoriEconomici.put("VM05U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM07U
		tabellaIndicatoriEconomici.put("VM07U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM15A
		tabellaIndicatoriEconomici.put("VM15A", new String[]{"DuScorte","Ricarico","ValAdd"});	
		
		// Studio VM27A
		tabellaIndicatoriEconomici.put("VM27A", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM27B
		tabellaIndicatoriEconomici.put("VM27B", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM28U
		tabellaIndicatoriEconomici.put("VM28U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio VM40A
		tabellaIndicatoriEconomici.put("VM40A", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UK19U
		if ((getCodiceStudio().equals("UK19U")) && (getTipoReddito() == 1))
			tabellaIndicatoriEconomici.put("UK19U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UK19U")) && (getTipoReddito() == 2))
			tabellaIndicatoriEconomici.put("UK19U", new String[]{"ResaOra"});
		
		// Studio TM44U
		tabellaIndicatoriEconomici.put("TM44U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM42U
		tabellaIndicatoriEconomici.put("UM42U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM43U
		tabellaIndicatoriEconomici.put("UM43U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// Studio UM44U
		tabellaIndicatoriEconomici.put("UM44U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio UM33U
		tabellaIndicatoriEconomici.put("UM33U", new String[]{"ValAdd","DuScorte","Ricarico"});
		
		// Studio TG90U
		tabellaIndicatoriEconomici.put("TG90U", new String[]{"ValAdd","MolAdd","KgPescato"});
		
		// Studio TG92U
		tabellaIndicatoriEconomici.put("TG92U", new String[]{"ValAdd","MolAdd","RedBeniMob"});
		
		// Studio TG41U
		if ((getCodiceStudio().equals("TG41U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("TG41U",new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("TG41U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("TG41U",new String[]{"ResaOra","RedOraProf"});
		
		// Studio UG41U
		if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito() == 2))
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ResaOra"});
		
		// Studio TG91U
		if ((getCodiceStudio().equals("TG91U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TG91U",new String[]{"ValAdd","InCosRic","MolAdd"});
		else if ((getCodiceStudio().equals("TG91U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("TG91U",new String[]{"ResaOra","IncSpeCom"});
		
		// Studio TG93U
		if ((getCodiceStudio().equals("TG93U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TG93U", new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("TG93U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TG93U", new String[]{"ResaOra","RedOraProf"});
		
		// Studio UG41U
		if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG41U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG41U", new String[]{"ResaOra"});
		
		// Studio UG93U
		if ((getCodiceStudio().equals("UG93U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG93U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG93U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG93U", new String[]{"ResaOra"});
		
		// Studio VG74U
		if ((getCodiceStudio().equals("VG74U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("VG74U", new String[]{"ValAdd","DuScorte"});
		else if ((getCodiceStudio().equals("VG74U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("VG74U", new String[]{"ResaOra"});
		
		// Studio UG91U
		if ((getCodiceStudio().equals("UG91U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("UG91U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG91U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG91U", new String[]{"ResaOra"});
		
		// Studio UG94U
		if ((getCodiceStudio().equals("UG94U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG94U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG94U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG94U", new String[]{"ResaOra"});
		
		// Studio TG95U
		tabellaIndicatoriEconomici.put("TG95U", new String[]{"ValAdd","MolAdd","RedBeniMob"});
		
		// Studio UG81U
		tabellaIndicatoriEconomici.put("UG81U", new String[]{"ValAdd","ResaCap","MolRic"});
		
		// Studio UG88U
		tabellaIndicatoriEconomici.put("UG88U", new String[]{"ValAdd","RicMedPat"});
		
		// Studio UG87U
		if ((getCodiceStudio().equals("UG87U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG87U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG87U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG87U", new String[]{"ResaOra"});
		
		// Studio UG82U
		if ((getCodiceStudio().equals("UG82U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG82U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG82U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG82U", new String[]{"ResaOra"});
		
		// Studio UG52U
		tabellaIndicatoriEconomici.put("UG52U", new String[]{"ValAdd","DuScorte","MolVen","ResaCap"});
		
		// Studio UG73A
		tabellaIndicatoriEconomici.put("UG73A", new String[]{"ValAdd"});
		
		// Studio UG73B
		if ((getCodiceStudio().equals("UG73B")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG73B", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG73B")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG73B", new String[]{"ResaOra"});
		
		// Studio UG76U
		tabellaIndicatoriEconomici.put("UG76U", new String[]{"ValAdd","DuScorte"});
		
		// Studio UG53U
		if ((getCodiceStudio().equals("UG53U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG53U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UG53U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UG53U", new String[]{"ResaOra"});
		
		// Studio UG54U
		tabellaIndicatoriEconomici.put("UG54U", new String[]{"ValAdd","RicMedApp","RicMedAppVin"});
		
		// Studio UG79U
		tabellaIndicatoriEconomici.put("UG79U", new String[]{"ResaCap","ValAdd"});
		
		// Studio TG98U
		tabellaIndicatoriEconomici.put("TG98U", new String[]{"DuScorte","ValAdd","ResaCap","MolVen"});
		
		// Studio UG38U
		tabellaIndicatoriEconomici.put("UG38U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// Studio UG42U
		tabellaIndicatoriEconomici.put("UG42U", new String[]{"ProvVen","ValAdd"});
		
		// Studio UG89U
		tabellaIndicatoriEconomici.put("UG89U", new String[]{"ValAdd","MolVen","ResaCap"});
		
		// Studio UG83U
		tabellaIndicatoriEconomici.put("UG83U", new String[]{"ValAdd"});
		
		// Studio UG85U
		tabellaIndicatoriEconomici.put("UG85U", new String[]{"ValAdd","DuScorte"});
		
		// Studio UG90U
		tabellaIndicatoriEconomici.put("UG90U", new String[]{"ValAdd","KgPescato"});
		
		// Studio UG92U
		tabellaIndicatoriEconomici.put("UG92U", new String[]{"ValAdd"});
		
		// Studio UG95U
		tabellaIndicatoriEconomici.put("UG95U", new String[]{"ValAdd","DuScorte"});
		
		// Studio VG39U
		tabellaIndicatoriEconomici.put("VG39U", new String[]{"ValAdd","ProvCom","ProvLoc"});
		
		// Studio VG44U
		tabellaIndicatoriEconomici.put("VG44U", new String[]{"ValAdd","TasMed","RicPres","DuScorte"});
		
		// Studio VG61A
		tabellaIndicatoriEconomici.put("VG61A", new String[]{"ValAdd"});
		
		// Studio VG61C
		tabellaIndicatoriEconomici.put("VG61C", new String[]{"ValAdd"});
		
		// Studio VG61D
		tabellaIndicatoriEconomici.put("VG61D", new String[]{"ValAdd"});
		
		// Studio VG61E
		tabellaIndicatoriEconomici.put("VG61E", new String[]{"ValAdd"});
		
		// Studio VG61F
		tabellaIndicatoriEconomici.put("VG61F", new String[]{"ValAdd"});
		
		// Studio VG61G
		tabellaIndicatoriEconomici.put("VG61G", new String[]{"ValAdd"});
		
	    // Studio VG61H
		tabellaIndicatoriEconomici.put("VG61H", new String[]{"ValAdd"});
		
		// Studio VG66U
		tabellaIndicatoriEconomici.put("VG66U", new String[]{"ValAdd"});
		
		// Studio VG67U
		tabellaIndicatoriEconomici.put("VG67U", new String[]{"ValAdd","ResaConsumi"});
		
		// Studio UG40U
		tabellaIndicatoriEconomici.put("UG40U", new String[]{"ValAdd","MolRic","RicMqLocato"});
		
		// Studio UG77U
		tabellaIndicatoriEconomici.put("UG77U", new String[]{"ValAdd"});
		
		// Studio UG69U
		tabellaIndicatoriEconomici.put("UG69U", new String[]{"ValAdd","Reddit"});
		
		// Studio UG78U
		tabellaIndicatoriEconomici.put("UG78U", new String[]{"ValAdd","RicAttOrg","MargIntComPac","MargIntComSer"});
		
		// Studio UG48U
		tabellaIndicatoriEconomici.put("UG48U", new String[]{"ValAdd","DuScorte"});
		
		// Studio UG39U
		tabellaIndicatoriEconomici.put("UG39U", new String[]{"ValAdd","MolAdd","ProvCom","ProvLoc"});
		
		// Studio UG44U
		tabellaIndicatoriEconomici.put("UG44U", new String[]{"DuScorte","ValAdd","MolAdd","RicPres","TasMed"});
		
		// Studio UG61A
		tabellaIndicatoriEconomici.put("UG61A", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio VG61B
		tabellaIndicatoriEconomici.put("VG61B", new String[]{"ValAdd"});
		
		// Studio UG61C
		tabellaIndicatoriEconomici.put("UG61C", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61D
		tabellaIndicatoriEconomici.put("UG61D", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61E
		tabellaIndicatoriEconomici.put("UG61E", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61G
		tabellaIndicatoriEconomici.put("UG61G", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61H
		tabellaIndicatoriEconomici.put("UG61H", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG61F
		tabellaIndicatoriEconomici.put("UG61F", new String[]{"ValAdd","RedBeniMob","ProvVen"});
		
		// Studio UG66U
		tabellaIndicatoriEconomici.put("UG66U", new String[]{"ValAdd","MolVen","RedBeniMob","MolAdd"});
		
		// Studio UG67U
		tabellaIndicatoriEconomici.put("UG67U", new String[]{"DuScorte","ValAdd","MolAdd","ResaConsumi","ResaBeniMob"});
		
		// Studio UG74U
		if ((getCodiceStudio().equals("UG74U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UG74U",new String[]{"ValAdd","MolAdd","RedBeniMob"});
		else if ((getCodiceStudio().equals("UG74U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UG74U",new String[]{"ResaOra","RedOraProf","RedBeniMob"});
		
		// Studio UM01U
		tabellaIndicatoriEconomici.put("UM01U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM02U
		tabellaIndicatoriEconomici.put("UM02U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM27A
		tabellaIndicatoriEconomici.put("UM27A", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM03A
		tabellaIndicatoriEconomici.put("UM03A", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM03B
		tabellaIndicatoriEconomici.put("UM03B", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM03C
		tabellaIndicatoriEconomici.put("UM03C", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM03D
		tabellaIndicatoriEconomici.put("UM03D", new String[]{"DuScorte","ValAddGio","MolAddGio","Ricarico"});
		
		// Studio UM04U
		tabellaIndicatoriEconomici.put("UM04U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});
		
		// Studio UM05U
		tabellaIndicatoriEconomici.put("UM05U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSupVal"});
		
		// Studio UM15A
		tabellaIndicatoriEconomici.put("UM15A", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});
		
		// Studio UM07U
		tabellaIndicatoriEconomici.put("UM07U", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});
		
		// Studio UM27B
		tabellaIndicatoriEconomici.put("UM27B", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico","ResaSup"});
		
		//Studio UM28U
		tabellaIndicatoriEconomici.put("UM28U", new String[]{"DuScorte","ValAdd","MolAdd","ResaSupVal","Ricarico"});
		
		// Studio UM40A
		tabellaIndicatoriEconomici.put("UM40A", new String[]{"DuScorte","ValAdd","MolAdd","Ricarico"});	
		
		// Studio UK26U
		if ((getCodiceStudio().equals("UK26U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK26U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("UK26U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK26U", new String[]{"ResaOra"});
		
		// Studio TG94U
		if ((getCodiceStudio().equals("TG94U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TG94U", new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("TG94U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TG94U", new String[]{"ResaOra","RedOraProf"});
		
		// Studio TK27U
		tabellaIndicatoriEconomici.put("TK27U", new String[]{"ResaOra","RedOraProf"});
		
		// Studio TK28U
		if ((getCodiceStudio().equals("TK28U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TK28U", new String[]{"ValGio"});
		else if ((getCodiceStudio().equals("TK28U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TK28U", new String[]{"ResaGior"});
		
		// Studio TK30U
		if ((getCodiceStudio().equals("TK30U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("TK30U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("TK30U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TK30U", new String[]{"ResaOra"});
		
		// Studio VK03U
		tabellaIndicatoriEconomici.put("VK03U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK04U
		tabellaIndicatoriEconomici.put("VK04U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK05U
		tabellaIndicatoriEconomici.put("VK05U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK18U
		tabellaIndicatoriEconomici.put("VK18U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio VK21U
		if ((getCodiceStudio().equals("VK21U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("VK21U", new String[]{"ValAdd","ResaRiu"});
		else if ((getCodiceStudio().equals("VK21U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("VK21U", new String[]{"ResaOra","ResaRiu"});
		
		// Studio UK23U
		if ((getCodiceStudio().equals("UK23U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK23U", new String[]{"ValAdd","Reddit"});
		else if ((getCodiceStudio().equals("UK23U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK23U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio UK28U
		if ((getCodiceStudio().equals("UK28U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK28U", new String[]{"ValAddGio"});
		else if ((getCodiceStudio().equals("UK28U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK28U", new String[]{"ResaGior"});
		
		// Studio TG99U
		if ((getCodiceStudio().equals("TG99U")) && (getTipoReddito()==1)) 
				tabellaIndicatoriEconomici.put("TG99U", new String[]{"ValAdd"});
		else if ((getCodiceStudio().equals("TG99U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("TG99U", new String[]{"ResaOra"});
		
		// Studio UK24U
		tabellaIndicatoriEconomici.put("UK24U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio UK25U
		tabellaIndicatoriEconomici.put("UK25U", new String[]{"IncSpeCom","ResaOra"});
		
		// Studio UK27U
		tabellaIndicatoriEconomici.put("UK27U", new String[]{"ResaOra"});
		
		// Studio VK02U
		tabellaIndicatoriEconomici.put("VK02U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio VK06U
		tabellaIndicatoriEconomici.put("VK06U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio VK17U
		tabellaIndicatoriEconomici.put("VK17U", new String[]{"ResaOra","IncSpeCom"});
		
		// Studio TK04U
		tabellaIndicatoriEconomici.put("TK04U", new String[]{"ResaOra"});
		
		// Studio TK18U
		tabellaIndicatoriEconomici.put("TK18U", new String[]{"ResaOra"});
		
		// Studio TK05U
		tabellaIndicatoriEconomici.put("TK05U", new String[]{"ResaOra"});
		
		// Studio TK03U
		tabellaIndicatoriEconomici.put("TK03U", new String[]{"ResaOra"});
		
		// Studio TK29U
		tabellaIndicatoriEconomici.put("TK29U", new String[]{"ResaOra","IncSpeCom","ResaCap"});
		
		// Studio UM17U
		tabellaIndicatoriEconomici.put("UM17U", new String[]{"Ricarico","DuScorte","ValAdd"});
		
		// Studio UM36U
		tabellaIndicatoriEconomici.put("UM36U", new String[]{"DuScorte","Ricarico","ValAdd"});
		
		// Studio TG96U
		tabellaIndicatoriEconomici.put("TG96U", new String[]{"ValAdd","MolAdd","ResaCapVal"});
		
		// Studio UD02U
		tabellaIndicatoriEconomici.put("UD02U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd","ResaCapVal"});
		
		// Studio TD06U
		tabellaIndicatoriEconomici.put("TD06U", new String[]{"DuScorte","ValAdd","MolVen"});
		
		// STUDIO UD25U
		tabellaIndicatoriEconomici.put("UD25U", new String[]{"DuScorte","MolVen","ValAdd","ResaCap"});
		
		// STUDIO UM37U
		tabellaIndicatoriEconomici.put("UM37U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UG72A
		tabellaIndicatoriEconomici.put("UG72A", new String[]{"ValAdd","MolAdd","ResaKm","CostiKm"});
		
		// STUDIO UG72B
		tabellaIndicatoriEconomici.put("UG72B", new String[]{"ValAdd","MolAdd","ResaKm","CostiKm"});
		
		// STUDIO UD29U
		tabellaIndicatoriEconomici.put("UD29U", new String[]{"DuScorte","ValAdd","MolVen","ResaCap"});
		
		// STUDIO UD36U
		tabellaIndicatoriEconomici.put("UD36U", new String[]{"DuScorte","MolVen","ValAdd","ResaCap"});
		
		// STUDIO UM11U
		tabellaIndicatoriEconomici.put("UM11U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UM12U
		tabellaIndicatoriEconomici.put("UM12U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UK22U
		tabellaIndicatoriEconomici.put("UK22U", new String[]{"ResaOra"});
		
		// STUDIO UK10U
		tabellaIndicatoriEconomici.put("UK10U", new String[]{"ResaOra"});
		
		// STUDIO UD22U
		tabellaIndicatoriEconomici.put("UD22U", new String[]{"DuScorte","ValAdd","ResaCap", "MolVen"});
		
		// STUDIO UD37U
		tabellaIndicatoriEconomici.put("UD37U", new String[]{"DuScorte","MolVen","ValAdd","ResaCap"});
		
		// STUDIO UG46U
		tabellaIndicatoriEconomici.put("UG46U", new String[]{"ValAdd"});
		
		// STUDIO UM23U
		tabellaIndicatoriEconomici.put("UM23U", new String[]{"DuScorte","ValAdd","Ricarico"});
		
		// STUDIO UD01U
		tabellaIndicatoriEconomici.put("UD01U", new String[]{"DuScorte","ValAdd","MolAdd","ResaCapVal","Ricarico"});
		
		// Studio UD07A
		tabellaIndicatoriEconomici.put("UD07A", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD07B
		tabellaIndicatoriEconomici.put("UD07B", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD08U
		tabellaIndicatoriEconomici.put("UD08U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD10B
		tabellaIndicatoriEconomici.put("UD10B", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD13U
		tabellaIndicatoriEconomici.put("UD13U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD14U
		tabellaIndicatoriEconomici.put("UD14U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD18U
		tabellaIndicatoriEconomici.put("UD18U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD34U
		tabellaIndicatoriEconomici.put("UD34U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD06U
		tabellaIndicatoriEconomici.put("UD06U", new String[]{"DuScorte","ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UK02U
		tabellaIndicatoriEconomici.put("UK02U", new String[]{"ResaOra","IncCosComp","ResaCap"});
		
		// Studio UK06U
		tabellaIndicatoriEconomici.put("UK06U", new String[]{"ResaOra","IncCosComp","ResaCap"});
		
		// Studio UK17U
		tabellaIndicatoriEconomici.put("UK17U", new String[]{"ResaOra","IncCosComp","ResaCap"});
		
		// Studio TG57U
		tabellaIndicatoriEconomici.put("TG57U", new String[]{"MolVen","IncCvProd"});
		
		// Studio TM81U
		tabellaIndicatoriEconomici.put("TM81U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		// STUDIO UK01U
		tabellaIndicatoriEconomici.put("UK01U", new String[]{"ResaOra"});
		
		// Studio UD04A
		tabellaIndicatoriEconomici.put("UD04A", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal"});
		
		// Studio UD04B
		tabellaIndicatoriEconomici.put("UD04B", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		// Studio UD09A
		tabellaIndicatoriEconomici.put("UD09A", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		// Studio UD09B
		tabellaIndicatoriEconomici.put("UD09B", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		// Studio UG68U
		tabellaIndicatoriEconomici.put("UG68U", new String[]{"ValAdd","MolAdd","CostiKm","ProdCap"});
		
		// STUDIO UG50U 
		tabellaIndicatoriEconomici.put("UG50U", new String[]{"ValAdd","MolAdd","RedBeniMob","Reddit"});
		
		// STUDIO UG51U 
		tabellaIndicatoriEconomici.put("UG51U", new String[]{"ValAdd","MolAdd"});
		
		//	STUDIO UG55U 
		tabellaIndicatoriEconomici.put("UG55U", new String[]{"DuScorte","ValAdd","MolAdd","RicServ","IncCvProd","NumServAdd"});
		
		//	STUDIO UG70U 
		tabellaIndicatoriEconomici.put("UG70U", new String[]{"ValAdd","MolAdd","RedBeniMob","RicMedOra"});
		
		//	STUDIO UG75U 
		tabellaIndicatoriEconomici.put("UG75U", new String[]{"ValAdd","MolAdd","RedBeniMob","IncCvProd"});
		
		//	STUDIO UM08U 
		tabellaIndicatoriEconomici.put("UM08U", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM09A 
		tabellaIndicatoriEconomici.put("UM09A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd","ProvAutoN","ProvAutoU"});
		
		//	STUDIO UM21A 
		tabellaIndicatoriEconomici.put("UM21A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21B
		tabellaIndicatoriEconomici.put("UM21B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21C 
		tabellaIndicatoriEconomici.put("UM21C", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21D 
		tabellaIndicatoriEconomici.put("UM21D", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM21E
		tabellaIndicatoriEconomici.put("UM21E", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM06A 
		tabellaIndicatoriEconomici.put("UM06A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM06B 
		tabellaIndicatoriEconomici.put("UM06B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM09B 
		tabellaIndicatoriEconomici.put("UM09B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd","DuScorteRicambi","RicaricoRicambi"});
		
		//	STUDIO  UM10U
		tabellaIndicatoriEconomici.put("UM10U", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM20U 
		tabellaIndicatoriEconomici.put("UM20U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM22A 
		tabellaIndicatoriEconomici.put("UM22A", new String[]{"DuScorte","MolVen","ValAdd","MolAdd"});
		
		//	STUDIO UM22B 
		tabellaIndicatoriEconomici.put("UM22B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM22C 
		tabellaIndicatoriEconomici.put("UM22C", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM25A  
		tabellaIndicatoriEconomici.put("UM25A", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM25B 
		tabellaIndicatoriEconomici.put("UM25B", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte"});
		
		//	STUDIO UM29U 
		tabellaIndicatoriEconomici.put("UM29U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM30U 
		tabellaIndicatoriEconomici.put("UM30U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM15B 
		tabellaIndicatoriEconomici.put("UM15B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM16U 
		tabellaIndicatoriEconomici.put("UM16U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM18A 
		tabellaIndicatoriEconomici.put("UM18A", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM18B 
		tabellaIndicatoriEconomici.put("UM18B", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM19U 
		tabellaIndicatoriEconomici.put("UM19U", new String[]{"DuScorte","MolVen","ValAdd","MolAdd"});
		
		//	STUDIO UM32U 
		tabellaIndicatoriEconomici.put("UM32U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO UM35U 
		tabellaIndicatoriEconomici.put("UM35U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO TM47U 
		tabellaIndicatoriEconomici.put("TM47U", new String[]{"DuScorte","Ricarico","ValAdd","MolAdd"});
		
		//	STUDIO  UK20U
		tabellaIndicatoriEconomici.put("UK20U", new String[]{"ResaOra"});
		
		//	STUDIO  UK56U
		tabellaIndicatoriEconomici.put("UK56U", new String[]{"ResaOra","IncSpeCom"});
		
		//  STUDIO UD03U
		tabellaIndicatoriEconomici.put("UD03U", new String[]{"ValAdd","MolAdd","ResaCapVal","MolVen","DuScorte"});	
		
		//  STUDIO UD16U
		tabellaIndicatoriEconomici.put("UD16U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD19U
		tabellaIndicatoriEconomici.put("UD19U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD20U
		tabellaIndicatoriEconomici.put("UD20U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD21U
		tabellaIndicatoriEconomici.put("UD21U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD24U  
		tabellaIndicatoriEconomici.put("UD24U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD26U 
		tabellaIndicatoriEconomici.put("UD26U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD27U
		tabellaIndicatoriEconomici.put("UD27U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD28U
		tabellaIndicatoriEconomici.put("UD28U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD32U
		tabellaIndicatoriEconomici.put("UD32U", new String[]{"ValAdd","MolAdd","MolVen","DuScorte","ResaCapVal"});
		
		//  STUDIO UD33U
		tabellaIndicatoriEconomici.put("UD33U", new String[]{"ValAdd","MolAdd","DuScorte","ResaCapVal","MolVen"});
		
		//  STUDIO UD35U
		tabellaIndicatoriEconomici.put("UD35U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD38U
		tabellaIndicatoriEconomici.put("UD38U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UD47U
		tabellaIndicatoriEconomici.put("UD47U", new String[]{"ValAdd","MolAdd","MolVen","ResaCapVal","DuScorte"});
		
		//  STUDIO UG31U
		tabellaIndicatoriEconomici.put("UG31U", new String[]{"DuScorte","ValAdd","MolAdd","ResaCapVal","MolVen"});
		
		//  STUDIO UG33U
		tabellaIndicatoriEconomici.put("UG33U", new String[]{"ValAdd","MolAdd","RedBeniMob","DuScorte"});
		
		//  STUDIO UG34U
		tabellaIndicatoriEconomici.put("UG34U", new String[]{"DuScorte","ValAdd","MolAdd","ResaConsumi"});
		
		//  STUDIO UG36U
		tabellaIndicatoriEconomici.put("UG36U", new String[]{"ValAdd","MolAdd","Ricarico","DuScorte","NumPostAdd","ResaConsumi"});
		
		//  STUDIO UG37U
		tabellaIndicatoriEconomici.put("UG37U", new String[]{"ValAdd","MolAdd","Ricarico","ResaConsumi","DuScorte"});
		
		//  STUDIO UG58U
		tabellaIndicatoriEconomici.put("UG58U", new String[]{"ValAdd","MolAdd","RicPres","DuScorte","RedBeniMob"});
		
		//  STUDIO UG60U
		tabellaIndicatoriEconomici.put("UG60U", new String[]{"ValAdd","MolAdd","InCosRic","GiorTeo"});
		
		//  STUDIO UK08U
		if ((getCodiceStudio().equals("UK08U")) && (getTipoReddito()==1)) 
			tabellaIndicatoriEconomici.put("UK08U",new String[]{"ValAdd","MolAdd"});
		else if ((getCodiceStudio().equals("UK08U")) && (getTipoReddito()==2)) 
			tabellaIndicatoriEconomici.put("UK08U",new String[]{"ResaOra"});
		
		//  STUDIO UK16U
		if ((getCodiceStudio().equals("UK16U")) && (getTipoReddito()==1))
			tabellaIndicatoriEconomici.put("UK16U",new String[]{"ValAdd","MolAdd","CompImAmmin","CompImGest"});
		else if ((getCodiceStudio().equals("UK16U")) && (getTipoReddito()==2))
			tabellaIndicatoriEconomici.put("UK16U",new String[]{"ResaOra","CompImAmmin","CompImGest"});
	}
}
