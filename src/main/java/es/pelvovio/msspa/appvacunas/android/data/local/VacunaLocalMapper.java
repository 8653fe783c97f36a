/*
 * Turns locally stored vaccine DTOs into Vacuna entities in input order, with one new object per
 * DTO.
 */
package es.pelvovio.msspa.appvacunas.android.data.local;

import es.pelvovio.msspa.appvacunas.android.data.entity.EstadoEnum;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;
import es.pelvovio.msspa.appvacunas.android.data.local.dto.VacunaLocalDTO;

import java.util.ArrayList;
import java.util.List;

public class VacunaLocalMapper {

    private static Vacuna vacunaFromDTO(VacunaLocalDTO vacunaDTO){
        Vacuna vacuna = new Vacuna();
        // Every mapped vacuna starts in state NONE, whose label is empty; the DTO's vacuna and
        // descrip values become nombre and textoLargoVacuna.
        vacuna.setEstado(EstadoEnum.NONE);
        vacuna.setNombre(vacunaDTO.getVacuna());
        vacuna.setId(vacunaDTO.getId());
        vacuna.setTextoLargoVacuna(vacunaDTO.getDescrip());
        vacuna.setEnfermedad(vacunaDTO.getEnfermedad());
        return vacuna;

    }

    public static List<Vacuna> vacunaList(List<VacunaLocalDTO> vacunaDTOList){
        List<Vacuna> vacunaList = new ArrayList<>();

        // An empty input yields an empty list; a null list throws NullPointerException here.
        for (VacunaLocalDTO vacunaDTO: vacunaDTOList){
            vacunaList.add(vacunaFromDTO(vacunaDTO));
        }

        return vacunaList;
    }

}
