// Stand-in for the host program's type: the host that loads this module can't be had here.
package it.zallavo.entrate.sco.generale2011;

/**
 * What the host receives back from a check: the highest error level written.
 */
public interface ColloquioStudi {

	int getMaxLivelloErrore();
}
