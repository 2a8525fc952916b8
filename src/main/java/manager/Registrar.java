/*
 * Base for registrars, adding the name being registered to the shared result holder.
 */
package manager;

import yinyang.ServiceResult;

public class Registrar extends ServiceResult {

    protected String name = "";
}
