/*
 * Builds a Beneficiario entity from the demographic DTO returned by the users API and a token
 * obtained separately. It reformats the birth date, joins the name parts and maps the sex text
 * onto SexEnum.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.mapper;

import com.dinamicarea.dastools.Tools;

import es.pelvovio.msspa.appvacunas.android.app.ConstantDA;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.AdministrativeInfoDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.BeneficiaryInfoDTO;
import es.pelvovio.msspa.appvacunas.android.data.entity.Beneficiario;
import es.pelvovio.msspa.appvacunas.android.data.entity.SexEnum;

import java.util.Calendar;

public class BeneficiarioMapper {

    public static Beneficiario dtoToEntity (BeneficiaryInfoDTO beneficiarioDTO, String beneficiarioToken) {
        AdministrativeInfoDTO admDto = beneficiarioDTO.getAdministrativos();

        Beneficiario beneficiario = new Beneficiario();

        // The birth date is read with DATE_FORMAT and written back with DATE_FORMAT_WITH_HOUR,
        // which is the format VacunaMapper.vacunasList expects for the beneficiary birth date.
        Calendar cal = Tools.stringToCalendar(admDto.getFechaNacimiento(), ConstantDA.DATE_FORMAT);
        String birthDate = Tools.calendarToString(cal, ConstantDA.DATE_FORMAT_WITH_HOUR);
        beneficiario.setBirthDate(birthDate);
        String name = admDto.getNombre();
        String firstLastName = admDto.getApellido1();
        String secondLastName = admDto.getApellido2();
        // A null surname becomes an empty string, but both separating spaces are kept, so a
        // missing second surname leaves a trailing space.
        String completeName = name + " " + (firstLastName == null ? "" : firstLastName) + " " + (secondLastName == null ? "" : secondLastName);
        beneficiario.setNombre(completeName);
        // Only a case-insensitive match on MAN's text gives MAN; any other value is mapped to
        // WOMAN.
        if (admDto.getTextoSexo().equalsIgnoreCase(SexEnum.MAN.toString())) {
            beneficiario.setSexo(SexEnum.MAN);
        } else {
            beneficiario.setSexo(SexEnum.WOMAN);
        }
        beneficiario.setNusha(admDto.getNuhsa());
        beneficiario.setToken(beneficiarioToken);

        return beneficiario;
    }
}
