/*
 * Turns vaccination plan DTOs into PVA entities, each holding the title, the starting age and an
 * optional numeric disease code.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.mapper;

import es.pelvovio.msspa.appvacunas.android.app.ConstantDA;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.PVADTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.VaccineCodeDTO;
import es.pelvovio.msspa.appvacunas.android.data.entity.PVA;

import java.util.ArrayList;
import java.util.List;

public class PVAMapper {

    public static PVA pvaFromDto (PVADTO dto) {
        Integer ageFrom = dto.getTimingRange().getLow().getValue();
        // A unit of "meses", in any case, keeps the value as given; every other unit is multiplied
        // by ConstantDA.MONTH_ON_A_YEAR.
        if (!dto.getTimingRange().getLow().getUnit().equalsIgnoreCase("meses")) {
            ageFrom = ageFrom * ConstantDA.MONTH_ON_A_YEAR;
        }

        Integer disease = null; // sólo ponemos disease cuando es un código válido de enfermedad. El resto null.
        VaccineCodeDTO codeDTO = dto.getCode();
        if (codeDTO != null && codeDTO.getCoding() != null && !codeDTO.getCoding().isEmpty()) {
            // Only the first coding entry is read: a code such as "12" becomes 12, while a
            // non-numeric or null code makes parseInt throw and leaves disease null.
            String codeStr = codeDTO.getCoding().get(0).getCode();
            try {
                disease = Integer.parseInt(codeStr);
            } catch (NumberFormatException e) {
                disease = null;
            }
        }

        return new PVA(dto.getTitle(), ageFrom, disease);
    }

    public static List<PVA> pvaList(List<PVADTO> dtoList) {
        List<PVA> pvaList = new ArrayList<PVA>();
        // The output keeps the input order, with one PVA per DTO.
        for (PVADTO dto : dtoList) {
            pvaList.add(pvaFromDto(dto));
        }
        return pvaList;
    }
}
