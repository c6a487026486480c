package zallavo.IDTE.studi2011.motore.calcolo.adreg;

import zallavo.IDTE.studi2011.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2011.libreria.gerico.GericoConstants;
import java.util.Vector;

/**
 * Base for territorial cluster lookups over the multiple quadri (QM) of a declaration. Clusters
 * are numbered from 1, and a lookup result of -1 is read as "not determined". The level codes
 * passed to getClusterTerritoriale are 0 for comune, 1 for provincia and 3 for regione, as
 * getClusterAnagrafico shows, and 2 is used with a province code.
 */
public abstract class Calcolo implements ICalcolo, IEsito, GericoConstants {

    /**
     * Written only by getClustersTerritorialiProvinciali. getClustersTerritoriali declares a local
     * of the same name and leaves this field untouched.
     */
    protected int clusterGen;
    /**
     * Holds the last histogram built by either getClustersTerritoriali method. It is null until
     * one of them runs, and it is replaced even when that call stopped on an exception with
     * partial counts.
     */
    public double []clustersTerritorialiPerVentili = null;
	
    /**
     * Sums campo over the units whose comune cluster is ter1 or ter2. Units in clusters 1, 2, 1
     * with values 10, 20, 30 and ter1=1, ter2=4 give 40. Any exception returns the sum gathered up
     * to that point.
     */
    protected double getSommaUnitaLocaliTerritoriale(String file, String codiceComuneQM, String campo, int ter1, int ter2) {
        int cluster;
        double somma = 0;

        try {

            int app = 0;
            int numQuadriEsistenti = this.getNumeroQuadriMultipli();
            
            // NON CI SONO QM COMPILATI 
            if (numQuadriEsistenti == 0.0) 
                return 0;
            
            // C'E' UN SOLO  QM COMPILATO 
            if (numQuadriEsistenti == 1) 
            {
            	// Same result the loop below would give for one unit.
            	app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM,0), 0);
            	if (app == ter1 || app == ter2)
            		return this.getDoubleValueQuadroMultiplo(campo,0);
            	else
            		return 0;
            }
            
            // PIU' DI UN QM COMPILATO
            if (numQuadriEsistenti > 1)
            {
             
                for (int i = 0; i < numQuadriEsistenti; i++) 
                {
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM,i), 0);
                    if (cluster == ter1 || cluster == ter2)
                        somma += this.getDoubleValueQuadroMultiplo(campo, i);
                }
                return somma;
            }
            
        }catch (Exception e) {}
        
        return somma;
    }

    
    /**
     * Share of compiled units falling in cluster ter1 or ter2. With counts {2,0,1,...}, ter1=1,
     * ter2=3 and 3 compiled units the result is (2+1)/3 = 1.0. ter1 and ter2 are 1-based, and
     * indexing happens outside the try, so an out-of-range value throws to the caller.
     */
    public double getLocaliTerritorConCluster(String file, String[] campo, int ter1, int ter2) {
        double []cluTerr = this.getClustersTerritoriali(file, campo, false, false);
        double unitaPar1 = cluTerr[ter1-1];
        double unitaPar2 = cluTerr[ter2-1];

        try {
            double numTotale = this.getUnitaLocaliCompilate(campo);
            // Double division, so a total of zero gives NaN or Infinity rather than an exception.
            // The catch only covers failures of getUnitaLocaliCompilate.
            return (unitaPar1+unitaPar2)/numTotale;
            
        }catch (Exception e) {return 0;}
        
    }

    /**
     * 
     * @param file
     *            di clustering
     * @param tipoTer
     *            comunale, provinciale, regionale
     * @return il cluster territoriale dell'anagrafica, 0 se non determinato
     */
    public int getClusterAnagrafico(String file, String tipoTer) {
        try {
            // An unrecognised tipoTer leaves -1, and so does a lookup that found nothing; both end
            // in 0. A null tipoTer throws inside the try, is logged, and also gives 0.
            int cluster = -1;
            if (tipoTer.equalsIgnoreCase("comunale"))
                cluster = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 0);

            if (tipoTer.equalsIgnoreCase("provinciale"))
                cluster = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 1);
            
            if (tipoTer.equalsIgnoreCase("regionale"))
                cluster = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 3);
            
            if (cluster != -1)
                return cluster;
            
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return 0;
    }

    protected int getCluster(String file, String[] campi, boolean anagrafica, boolean provincia, int ter1, int ter2) {
        // B00101 is the default QM field holding the comune code.
        return this.getCluster(file, "B00101", campi, anagrafica, provincia, ter1, ter2);
    }

    /**
     * A unit is valid when at least one of campi is neither blank nor zero. With no valid units,
     * anagrafica selects the registry comune; otherwise the result is 0. One valid unit gives its
     * own cluster. Several valid units give the first one's cluster only if every other unit
     * matches it, or both lie in {ter1, ter2}; otherwise 0.
     */
    protected int getCluster(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia, int ter1, int ter2) {

        try {
            int numQuadriEsistenti = this.getNumeroQuadriMultipli();
            int numQuadriValidi = 0;
            Vector indiciQuadriValidi = new Vector();

            for (int i = 0; i < numQuadriEsistenti; i++) {
                int j = 0;
                for (int k = 0; k < campi.length; k++) {
                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).toString();
                    // A numeric zero rendered as "0.0" must count as empty, like "0".
                    if (valore.equals("0.0"))
                        valore = "0";
                    if (!valore.trim().equals("") && !valore.equals("0"))
                        j++;
                }
                if (j != 0) {
                    numQuadriValidi++;
                    indiciQuadriValidi.addElement(new Integer(i));
                }
            }

            // When anagrafica is false and nothing is valid, every branch below is skipped and 0
            // is returned.
            if ((numQuadriEsistenti == 0 || numQuadriValidi == 0) && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 0);
            }

            else if (indiciQuadriValidi.size() == 1) {
                // Only the provincial lookup maps -1 to 0; the comune lookup result is returned as
                // it is.
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 0);
            }

            else if (indiciQuadriValidi.size() > 1) {
                int cluster, app = 0;
                if (provincia) {
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 1);
                    if (cluster == -1)
                        cluster = 0;
                } else
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 0);

                for (int i = 1; i < numQuadriValidi; i++) {
                    if (provincia) {
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), 1);
                        if (app == -1)
                            app = 0;
                    } else
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), 0);
                    // Each unit is compared with the first one only. First cluster 2 with ter1=2,
                    // ter2=3: another unit in 3 passes and 2 is returned; a unit in 4 gives 0.
                    if (cluster != app && !((app == ter1 || app == ter2) && (cluster == ter1 || cluster == ter2)))
                        return 0;

                }
                return cluster;
            } else
                return 0;
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    protected int getCluster(String file, String[] campi, boolean anagrafica, boolean provincia) {
        return this.getCluster(file, "B00101", campi, anagrafica, provincia);
    }

    /**
     * Stricter form: every valid unit must share exactly the cluster of the first, with no
     * ter1/ter2 tolerance.
     */
    protected int getCluster(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia) {

        try {
            int numQuadriEsistenti = this.getNumeroQuadriMultipli();
            int numQuadriValidi = 0;
            Vector indiciQuadriValidi = new Vector();

            for (int i = 0; i < numQuadriEsistenti; i++) {
                int j = 0;
                for (int k = 0; k < campi.length; k++) {
                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).toString();
                    if (valore.equals("0.0"))
                        valore = "0";
                    if (!valore.trim().equals("") && !valore.equals("0"))
                        j++;
                    if (j != 0) {
                        numQuadriValidi++;
                        indiciQuadriValidi.addElement(new Integer(i));
                    }
                }
            }

            if ((numQuadriEsistenti == 0 || numQuadriValidi == 0) && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 0);
            }

            else if (indiciQuadriValidi.size() == 1) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 0);
            }

            else if (indiciQuadriValidi.size() > 1) {
                int cluster, app = 0;
                if (provincia) {
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 1);
                    if (cluster == -1)
                        cluster = 0;
                } else
                    cluster = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(0)).intValue()), 0);

                for (int i = 1; i < numQuadriValidi; i++) {
                    if (provincia) {
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), 1);
                        if (app == -1)
                            app = 0;
                    } else
                        app = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(codiceComuneQM, ((Integer) indiciQuadriValidi.elementAt(i)).intValue()), 0);
                    if (cluster != app)
                        return 0;

                }
                return cluster;
            } else
                return 0;
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    protected int getClusterSingolaUnitaLocale(String file, String[] campi, boolean anagrafica, boolean provincia) {
        return this.getClusterSingolaUnitaLocale(file, "B00101", campi, anagrafica, provincia);
    }

    /**
     * Tests the single unit at index multiplo. The registry comune is used only when all campi are
     * empty and anagrafica is set. Otherwise the comune field of that same unit is looked up, even
     * when its campi are empty.
     */
    public int getClusterSingolaUnitaLocalePerVentili(String file, String comune, String[] campi, int multiplo, boolean anagrafica, boolean provincia) {
        try {
            int j = 0;
            for (int k = 0; k < campi.length; k++) {
                String valore = this.getStringValueQuadroMultiplo(campi[k], multiplo);
                if (valore.equals("0.0"))
                    valore = "0";
                if (!valore.trim().equals("") && !valore.equals("0"))
                    j++;
            }

            if (j == 0 && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 0);
            } else {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(comune, multiplo), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValueQuadroMultiplo(comune, multiplo), 0);
            }

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    /**
     * Reads campi and codiceComuneQM through getStringValue, not from a QM instance.
     */
    protected int getClusterSingolaUnitaLocale(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia) {
        try {
            int j = 0;
            for (int k = 0; k < campi.length; k++) {
                String valore = this.getStringValue(campi[k]).toString();
                if (valore.equals("0.0"))
                    valore = "0";
                if (!valore.trim().equals("") && !valore.equals("0"))
                    j++;
            }

            if (j == 0 && anagrafica) {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else if (this.getStringValue("CodiceCatastale").trim().equals(""))
                    return 0;
                else
                    return this.getClusterTerritoriale(file, this.getStringValue("CodiceCatastale"), 0);
            } else {
                if (provincia) {
                    int ret = this.getClusterTerritoriale(file, this.getStringValue(codiceComuneQM), 1);
                    if (ret == -1)
                        return 0;
                    else
                        return ret;
                } else
                    return this.getClusterTerritoriale(file, this.getStringValue(codiceComuneQM), 0);
            }

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            return 0;
        }
    }

    protected double[] getClustersTerritoriali(String file, String[] campi, boolean anagrafica, boolean provincia) {
        // B00101 is the default QM field holding the comune code.
        return this.getClustersTerritoriali(file, "B00101", campi, anagrafica, provincia);
    }

    /**
     * 
     * @param file
     *            di clustering
     * @param codiceProvinciaQM
     *            nome del campo che contiene il codice della provincia in un QM
     * @param campi
     *            campi da verificare che non siano vuoti in ciascuna le
     * @param anagrafica
     *            in caso non ci siano le locali compilate indica se distribuire il contatore sulla cella in base alla provincia secondo l'anagrafica
     * @return il cluster territoriale di ogni unita locale compilata
     */
    public double[] getClustersTerritorialiProvinciali(String file, String codiceProvinciaQM, String[] campi, boolean anagrafica) {
        boolean unitaLocaliCompilate = false; // serve per sapere che non ce ne sono neanche una compilata e quindi dover utilizzare l'anagrafica
        // Files not listed below keep 5 cells. Cells are indexed clusterGen - 1, so a lookup
        // returning 0, -1 or a value beyond the size throws. The exception is caught and the
        // counts made so far are kept.
        double[] _clustersTerritoriali = new double[5];
        try {
            String Provn = "";
            int numQ = 0;
            int v = 0;
            numQ = this.getNumeroQuadriMultipli(); // Numero di QM presenti

            // Each size has to cover the highest cluster number the file can return. legno.txt has
            // 4 cells here against 33 in getClustersTerritoriali.
            if (file.equals("abbigl.txt"))
                _clustersTerritoriali = new double[9];
            else if (file.equals("ceramica.txt") || file.equals("sm21ter.txt") || file.equals("commreg.txt"))
                _clustersTerritoriali = new double[6];
            else if (file.equals("comtr.txt") || file.equals("sd08ter.txt"))
                _clustersTerritoriali = new double[7];
            else if (file.equals("gentr.txt") || file.equals("mobili.txt") || file.equals("sd33uter.txt") || file.equals("sg50treg.txt") || file.equals("sgprovtr.txt") || file.equals("traspro.txt"))
                _clustersTerritoriali = new double[5];
            else if (file.equals("legno.txt") || file.equals("sd28uter.txt"))
                _clustersTerritoriali = new double[4];
            else if (file.equals("sd20uter.txt"))
                _clustersTerritoriali = new double[8];
            else if (file.equals("sd32uter.txt"))
                _clustersTerritoriali = new double[12];

            for (int i = 0; i < numQ; i++) {
                Provn = this.getStringValueQuadroMultiplo(codiceProvinciaQM, i);    // CODICE PROVINCIA

                v = 0;  // v servirà per capire se il QM preso in esame è compilato o no
                // Here only blank values count as empty, so "0" marks a unit as compiled, unlike
                // in getClustersTerritoriali.
                for (int k = 0; k < campi.length; k++) {

                    String valore = this.getStringValueQuadroMultiplo(campi[k], i).trim();

                    if (!valore.trim().equals(""))
                        v++;
                }

                if (!Provn.trim().equals("") && v != 0) // Se provincia e almeno un valore non vuoto allora faccio
                {
                    unitaLocaliCompilate = true;

                    // Level 2 is looked up with a province code, not a catastale code.
                    clusterGen = this.getClusterTerritoriale(file, Provn, 2);   // Prendo il cluster della provincia

                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }

            if (unitaLocaliCompilate == false && anagrafica) {
                Provn = this.getStringValue("CodiceCatastale");

                if (!Provn.trim().equals("")) {
                    // The registry holds a catastale code, so it is turned into a province before
                    // the level-2 lookup.
                    Provn = this.getProvincia(Provn);
                    clusterGen = this.getClusterTerritoriale(file, Provn, 2);
                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // Assigned even after an exception, so the shared field may hold partial counts.
        this.clustersTerritorialiPerVentili = _clustersTerritoriali;
        return _clustersTerritoriali;
    }

    /**
     * 
     * @param file
     *            di clustering
     * @param codiceComuneQM
     *            nome del campo che contiene il codice catastale in un QM
     * @param campi
     *            campi da verificare che non siano vuoti in ciascuna le
     * @param anagrafica
     *            in caso non ci siano le locali compilate indica se distribuire il contatore sulla cella in base al comune secondo l'anagrafica
     * @param provincia
     *            se utilizare codici catastali provinciali
     * @return il cluster territoriale di ogni unita locale compilata
     */
    public double[] getClustersTerritoriali(String file, String codiceComuneQM, String[] campi, boolean anagrafica, boolean provincia) {
        boolean unitaLocaliCompilate = false; // serve per sapere che non ce ne sono neanche una compilata e quindi dover utilizzare l'anagrafica
        boolean regionale=false;
        double[] _clustersTerritoriali = new double[5];

        try {
            String Comn = "";
            int numQ = 0;
            // Local variable: the clusterGen field keeps its previous value.
            int clusterGen = 0;
            int v = 0;
            numQ = this.getNumeroQuadriMultipli(); // Numero di QM presenti

            if (file.equals("abbigl.txt"))
                _clustersTerritoriali = new double[9];
            else if (file.equals("ceramica.txt") || file.equals("sm21ter.txt") || file.equals("commreg.txt"))
                _clustersTerritoriali = new double[6];
            else if (file.equals("comtr.txt") || file.equals("sd08ter.txt"))
                _clustersTerritoriali = new double[7];
            else if (file.equals("gentr.txt") || file.equals("mobili.txt") || file.equals("sd33uter.txt") || file.equals("sg50treg.txt") || file.equals("sgprovtr.txt") || file.equals("traspro.txt"))
                _clustersTerritoriali = new double[5];
            else if (file.equals("legno.txt"))
                _clustersTerritoriali = new double[33];
            else if (file.equals("sd28uter.txt"))
                _clustersTerritoriali = new double[4];
            else if (file.equals("sd20uter.txt"))
                _clustersTerritoriali = new double[8];
            else if (file.equals("sd32uter.txt"))
                _clustersTerritoriali = new double[12];

            // Regional lookup for these two files, though provincia still takes precedence when
            // both apply.
            if(file.equalsIgnoreCase("commreg.txt") || file.equalsIgnoreCase("sg50treg.txt"))
                regionale=true;
            
            for (int i = 0; i < numQ; i++) {
                Comn = this.getStringValueQuadroMultiplo(codiceComuneQM, i);    // CODICE CATASTALE COMUNE

                v = 0;  // v servirà per capire se il QM preso in esame è compilato o no
                for (int k = 0; k < campi.length; k++) {
                    
                    // A null value is treated as zero, which makes the field count as empty.
                    String valore = (this.getStringValueQuadroMultiplo(campi[k], i)==null)?"0.0":this.getStringValueQuadroMultiplo(campi[k], i).trim();
                    if (valore.equals("0.0"))
                        valore = "0";
                    if (!valore.trim().equals("") && !valore.equals("0"))
                        v++;
                }

                // A unit counts only if it has a comune code as well as a non-zero value.
                if (Comn!=null && !Comn.trim().equals("") && v != 0) // Se comune e almeno un valore non vuoto allora faccio
                {
                    unitaLocaliCompilate = true;
                    if (provincia)
                        clusterGen = this.getClusterTerritoriale(file, Comn, 1);   // Prendo il cluster della provincia
                    else if (regionale)
                        clusterGen = this.getClusterTerritoriale(file, Comn,3);
                    else
                        clusterGen = this.getClusterTerritoriale(file, Comn, 0); // Prendo il cluster del comune

                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }

            // The registry fallback adds at most one count, and only when no unit was counted.
            if (unitaLocaliCompilate == false && anagrafica) {
                Comn = this.getStringValue("CodiceCatastale");

                if (Comn!=null && !Comn.trim().equals("")) {
                    if (provincia)
                        clusterGen = this.getClusterTerritoriale(file, Comn, 1);
                    else if(regionale)
                        clusterGen = this.getClusterTerritoriale(file, Comn, 3);
                    else
                        clusterGen = this.getClusterTerritoriale(file, Comn, 0);
                    _clustersTerritoriali[clusterGen - 1]++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        this.clustersTerritorialiPerVentili = _clustersTerritoriali;
        return _clustersTerritoriali;
    }
	
}
