/*
 * Declares an empty public class with no fields or methods.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.usuarios_api.dto;

public class Dto {
}
