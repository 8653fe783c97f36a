/*
 * Turns locally stored disease DTOs into Enfermedad entities, copying the name, id and description
 * into a fresh object for each DTO.
 */
package es.pelvovio.msspa.appvacunas.android.data.local;

import es.pelvovio.msspa.appvacunas.android.data.entity.Enfermedad;
import es.pelvovio.msspa.appvacunas.android.data.local.dto.EnfermedadLocalDTO;

import java.util.ArrayList;
import java.util.List;

public class EnfermedadLocalMapper {

    private static Enfermedad enfermedadFromDTO(EnfermedadLocalDTO enfermedadDTO){
        Enfermedad enfermedad = new Enfermedad();
        enfermedad.setEnfermedad(enfermedadDTO.getEnfermedad());
        enfermedad.setId(enfermedadDTO.getId());
        enfermedad.setDescrip(enfermedadDTO.getDescrip());
        return enfermedad;
    }

    public static List<Enfermedad> enfermedadList(List<EnfermedadLocalDTO> enfermedadDTOList){
        List<Enfermedad> enfermedadList = new ArrayList<>();

        // The output keeps the input order and length; an empty input gives an empty list, and a
        // null list throws NullPointerException from the for-each loop.
        for (EnfermedadLocalDTO enfermedadDTO: enfermedadDTOList){
            enfermedadList.add(enfermedadFromDTO(enfermedadDTO));
        }

        return enfermedadList;
    }
}
